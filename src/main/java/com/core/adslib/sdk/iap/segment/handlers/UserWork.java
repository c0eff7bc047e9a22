/*
 * WorkManager job that runs UserWrapper.initSegmentUser with the application context on a
 * background thread. It reports success whenever that call returns, so the work is never retried.
 */
package com.core.adslib.sdk.iap.segment.handlers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Background job that sets up the user segmentation SDKs (Qonversion, AppsFlyer, Firebase).
 */
public class UserWork extends Worker {
    public UserWork(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        new UserWrapper(getApplicationContext()).initSegmentUser();
        return Result.success();
    }
}
