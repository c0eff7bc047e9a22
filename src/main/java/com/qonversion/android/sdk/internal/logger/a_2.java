/*
 * Runs one delayed UI step chosen by an integer kind fixed at construction. The same target object
 * is cast to a different type for each kind, so a caller must pair each kind with the matching
 * target, or the cast throws when the step runs.
 */
package com.qonversion.android.sdk.internal.logger;

import android.app.Activity;
import android.app.Dialog;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.carousel.CarouselLayoutManager;

import com.velreza.liveradar.weathermap.ui.details.DetailsActivity;
import com.velreza.liveradar.weathermap.ui.premium.RenmeTixActivity;

import helper.DateFormatUtils;

/**
 * Delayed screen steps, by kind. 3: the details pager moves to the page the screen was opened
 * for. 9: a carousel whose bounds changed is laid out again. 11: the activity is recreated so
 * that a newly chosen language shows. 13: after a sale purchase the loading dialog closes and the
 * app restarts. Other kinds do nothing.
 */
public final class a_2 implements Runnable {
    /**
     * Its runtime type must match kind: DetailsActivity for 3, CarouselLayoutManager for 9, any
     * Activity for 11, RenmeTixActivity for 13.
     */
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                // The pager is looked up only when the step runs, so it must already be in the
                // layout. It jumps to details.position with no smooth scroll.
                DetailsActivity details = (DetailsActivity) target;
                ((ViewPager) details.findViewById(2131297805)).setCurrentItem(details.position, false);
                break;
            case 9:
                ((CarouselLayoutManager) target).requestLayout();
                break;
            case 11:
                // A null target turns this kind into a no-op instead of a crash.
                if (target != null) ((Activity) target).recreate();
                break;
            case 13:
                // Both the holder and what it returns are checked. A missing or cleared dialog
                // only skips the dismiss, and restartApp still runs.
                Object dialog = DateFormatUtils.loadingDialog == null ? null : DateFormatUtils.loadingDialog.get();
                if (dialog != null) ((Dialog) dialog).dismiss();
                ((RenmeTixActivity) target).restartApp();
                break;
            default:
        }
    }
}
