/*
 * Runs a flash sale whose countdown advances only while the app is in the foreground, with state
 * kept in shared preferences under saleActive, totalSaleDurationMillis and timeUsedMillis.
 * startSale writes the budget but starts no timer. onAppResume starts a SaleCountdownTimer for
 * total minus used and notes the resume time, and onAppPause adds the elapsed foreground time to
 * used. endSale removes the keys and posts a OneShotFlag on saleFinished. The LiveData fields are
 * updated with setValue, so these methods and the first getInstance call belong on the main
 * thread.
 */
package app.sale;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import prefs.PreferencesHelper;

public final class FlashSaleManager {
    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built manager.
     */
    public static volatile FlashSaleManager instance;

    public final MutableLiveData saleActive;
    public final MutableLiveData saleActiveView;
    public final MutableLiveData saleFinished;
    public final MutableLiveData saleFinishedView;
    public final Context appContext;
    public long resumeTimestampMillis;
    public CountDownTimer timer;
    public final MutableLiveData remainingMillis = new MutableLiveData();
    /**
     * This is the same object as remainingMillis, and each other View field aliases its partner in
     * the same way.
     */
    public final MutableLiveData remainingMillisView = remainingMillis;

    public FlashSaleManager(Context context) {
        saleFinished = new MutableLiveData();
        saleFinishedView = saleFinished;
        saleActive = new MutableLiveData();
        saleActiveView = saleActive;
        appContext = context.getApplicationContext();
        // Seeds saleActive from preferences, so a sale still flagged from an earlier run shows as
        // active.
        saleActiveView.setValue(isSaleActive());
        Log.d("FlashSaleManager", "FlashSaleManager initialized. Initial active state from prefs: " + isSaleActive());
    }

    public static FlashSaleManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FlashSaleManager.class) {
                if (instance == null) {
                    instance = new FlashSaleManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * A call made while the flag is set keeps the old budget and progress. Otherwise used time
     * resets to zero. For example, startSale(60000) leaves remainingMillis at 60000 until
     * onAppResume starts counting.
     */
    public final void startSale(long durationMillis) {
        if (isSaleActive()) {
            Log.d("FlashSaleManager", "Sale is already marked as active. Resuming if needed via onAppResume.");
            return;
        }
        PreferencesHelper.getInstance().putBoolean("saleActive", true);
        SharedPreferences.Editor edit = PreferencesHelper.getInstance().sharedPreferences.edit();
        edit.putLong("totalSaleDurationMillis", durationMillis);
        edit.apply();
        SharedPreferences.Editor edit2 = PreferencesHelper.getInstance().sharedPreferences.edit();
        edit2.putLong("timeUsedMillis", 0L);
        edit2.apply();
        PreferencesHelper.getInstance().remove("lastPauseTimestampMillis");
        saleActive.setValue(Boolean.TRUE);
        remainingMillis.setValue(durationMillis);
    }

    public final void onAppPause() {
        if (!isSaleActive() || this.timer == null) {
            Log.d("FlashSaleManager", "onAppPause: Sale not active or timer not running, doing nothing.");
            return;
        }
        // This is the foreground time since the last onAppResume.
        long currentTimeMillis = System.currentTimeMillis() - resumeTimestampMillis;
        this.timer.cancel();
        this.timer = null;
        long j = PreferencesHelper.getInstance().sharedPreferences.getLong("timeUsedMillis", 0L) + currentTimeMillis;
        long j2 = PreferencesHelper.getInstance().sharedPreferences.getLong("totalSaleDurationMillis", 0L);
        // Used time is capped at the total. For example, with total 60000 and used 20000, a pause
        // after 50000 gives 70000, which is capped to 60000; remaining is then 0 and the sale
        // ends. A pause after 15000 instead gives used 35000 and remaining 25000.
        if (j > j2) {
            j = j2;
        }
        SharedPreferences.Editor edit = PreferencesHelper.getInstance().sharedPreferences.edit();
        edit.putLong("timeUsedMillis", j);
        edit.apply();
        saleActive.setValue(Boolean.TRUE);
        long j3 = j2 - j;
        remainingMillis.setValue(Long.valueOf(Math.max(0L, j3)));
        Log.d("FlashSaleManager", "onAppPause: Sale paused. Elapsed this session: " + currentTimeMillis + ", Total time used: " + j + ", Remaining: " + j3);
        if (j3 <= 0) {
            endSale();
        }
    }

    public final void onAppResume() {
        if (!isSaleActive()) {
            Log.d("FlashSaleManager", "onAppResume: Sale is not active, doing nothing.");
            return;
        }
        // Missing keys read as 0, so a set flag with no stored duration counts as no time left and
        // ends the sale.
        long j = PreferencesHelper.getInstance().sharedPreferences.getLong("totalSaleDurationMillis", 0L);
        long j2 = PreferencesHelper.getInstance().sharedPreferences.getLong("timeUsedMillis", 0L);
        long j3 = j - j2;
        if (j3 <= 0) {
            Log.d("FlashSaleManager", "onAppResume: No remaining time for sale. Finishing.");
            endSale();
            return;
        }
        StringBuilder builder = new StringBuilder("onAppResume: Resuming sale. Total: ").append(j).append(", Used: ");
        builder.append(j2);
        builder.append(", Remaining: ");
        builder.append(j3);
        Log.d("FlashSaleManager", builder.toString());
        saleActive.setValue(Boolean.TRUE);
        // Any held timer is cancelled before a new one replaces it, so the old countdown stops
        // ticking.
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (j3 <= 0) {
            Log.d("FlashSaleManager", "startTimerInternal: No time left, finishing sale.");
            endSale();
        } else {
            // The timestamp is set before the timer starts because onAppPause measures elapsed
            // time from it.
            this.resumeTimestampMillis = System.currentTimeMillis();
            this.remainingMillis.setValue(Long.valueOf(j3));
            this.timer = new SaleCountdownTimer(this, j3);
            this.timer.start();
            Log.d("FlashSaleManager", "Timer started internally for " + j3 + "ms.");
        }
    }

    public final void endSale() {
        // Ignores repeat calls: when the flag is already off, no timer is held and remainingMillis
        // already shows zero or less, nothing is cleared or posted again.
        if (!isSaleActive() && timer == null) {
            MutableLiveData liveData = remainingMillis;
            if (liveData.getValue() != null && (Long) liveData.getValue() <= 0) {
                return;
            }
        }
        PreferencesHelper.getInstance().remove("saleActive");
        PreferencesHelper.getInstance().remove("totalSaleDurationMillis");
        PreferencesHelper.getInstance().remove("timeUsedMillis");
        PreferencesHelper.getInstance().remove("lastPauseTimestampMillis");
        saleActive.setValue(Boolean.FALSE);
        remainingMillis.setValue(0L);
        Log.d("FlashSaleManager", "Sale state cleared from SharedPreferences.");
        // A fresh, unfired flag lets the first observer that calls tryAcquire handle this finish
        // event once.
        OneShotFlag oneShotFlag = new OneShotFlag();
        oneShotFlag.fired = false;
        saleFinished.setValue(oneShotFlag);
        Log.d("FlashSaleManager", "Sale finished event posted and state cleared.");
    }

    /**
     * Reads the persisted flag directly, with false as the default, so the answer follows
     * preferences rather than the LiveData.
     */
    public static boolean isSaleActive() {
        return PreferencesHelper.getInstance().sharedPreferences.getBoolean("saleActive", false);
    }
}
