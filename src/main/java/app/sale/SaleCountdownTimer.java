/*
 * Counts down in one-second ticks for one of two owners, chosen by the constructor. Mode 0 runs a
 * FlashSaleManager countdown over its remaining time, publishing each tick to remainingMillis and
 * ending the sale at zero. Mode 1 runs a fixed countdown for a RenmeTixActivity, forwarding ticks
 * to updateCountdown and restarting the app at the end.
 */
package app.sale;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;

import prefs.PreferencesHelper;
import com.velreza.liveradar.weathermap.ui.premium.RenmeTixActivity;

public final class SaleCountdownTimer extends CountDownTimer {
    public final int mode;
    /**
     * Each callback casts this according to mode, so mode and target must stay paired as the
     * constructors set them.
     */
    public final Object target;

    public SaleCountdownTimer(RenmeTixActivity renmeTixActivity) {
        // 180000 ms is three minutes, counted at 1000 ms per tick.
        super(180000L, 1000L);
        this.mode = 1;
        this.target = renmeTixActivity;
    }

    public SaleCountdownTimer(FlashSaleManager flashSaleManager, long initialRemainingMillis) {
        super(initialRemainingMillis, 1000L);
        this.mode = 0;
        this.target = flashSaleManager;
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                ((FlashSaleManager) obj).remainingMillis.setValue(Long.valueOf(millisUntilFinished));
                return;
            default:
                ((RenmeTixActivity) obj).updateCountdown(millisUntilFinished);
                return;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                Log.d("FlashSaleManager", "Timer finished.");
                long j = PreferencesHelper.getInstance().sharedPreferences.getLong("totalSaleDurationMillis", 0L);
                SharedPreferences.Editor edit = PreferencesHelper.getInstance().sharedPreferences.edit();
                // Records the full duration as used just before endSale removes the keys.
                edit.putLong("timeUsedMillis", j);
                edit.apply();
                ((FlashSaleManager) obj).endSale();
                return;
            default:
                RenmeTixActivity renmeTixActivity = (RenmeTixActivity) obj;
                // Nothing happens when the activity's activity field is null.
                if (renmeTixActivity.activity != null) {
                    renmeTixActivity.restartApp();
                    return;
                }
                return;
        }
    }
}
