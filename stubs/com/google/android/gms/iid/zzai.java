// Stand-in for the Play services instance ID library (not served): the base of its instance ID
// listener service, which binds to nothing.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class zzai extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
