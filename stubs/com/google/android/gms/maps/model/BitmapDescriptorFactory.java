// Stand-in for the Google Maps SDK's BitmapDescriptorFactory (not served).
package com.google.android.gms.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    /**
     * The SDK's fromResource takes only the resource ID, with no Resources argument.
     */
    public static BitmapDescriptor fromResource(Resources resources, int resId) {
        return new BitmapDescriptor(BitmapFactory.decodeResource(resources, resId));
    }
}
