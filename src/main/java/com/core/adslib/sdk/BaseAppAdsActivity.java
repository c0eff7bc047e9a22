/*
 * Base activity that shows a non-cancelable loading dialog with a seconds countdown while an ad is
 * prepared. onCreate calls the subclass hook initAdManagerWithTracking first and only then builds
 * the dialog. So the dialog and timer view do not exist yet while that hook runs. showLoadingAds
 * starts a countdown that writes into the dialog's timer text and then opens the dialog.
 * hideLoadingAds closes it and also runs on destroy.
 */
package com.core.adslib.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.core.adslib.sdk.openbeta.AdsTestUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.velreza.liveradar.weathermap.R;

public abstract class BaseAppAdsActivity extends AppCompatActivity {
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mBuilder;
    private TextView tvTimer;

    /**
     * Builds the dialog once per activity. tvTimer is looked up in the inflated layout so the
     * countdown can update it.
     */
    private void createLoadingDialog() {
        mBuilder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_loading, null);
        // Use the inflated view as dialog content; the dialog is not cancelable
        mBuilder.setView(view);
        mBuilder.setCancelable(false);
        tvTimer = view.findViewById(R.id.tv_timer);
        mAlertDialog = mBuilder.create();

        // Transparent background inset by 10dp on every side; at a density of 2.0 that is 20
        // pixels.
        if (mAlertDialog.getWindow() != null) {
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            int margin = Math.round(convertDPtoPixel(this, 10));
            // Set the margin programmatically
            InsetDrawable inset = new InsetDrawable(colorDrawable, margin);
            mAlertDialog.getWindow().setBackgroundDrawable(inset);
        }
    }

    /**
     * Static accessor the anonymous timer uses to reach this activity's timer view. Returns null
     * before the dialog is built.
     */
    public static TextView getTimerView(BaseAppAdsActivity baseActivity) {
        return baseActivity.tvTimer;
    }

    private void setCountDownTimer() {
        // CountDownTimer takes milliseconds, so this stored delay is used as a millisecond total.
        final long adsshow_delay = AdsTestUtils.getAdsshow_delay(BaseAppAdsActivity.this);

        CountDownTimer mCountDownTimer = new CountDownTimer(adsshow_delay, 1000) {
            @Override
            public void onTick(long l) {
                AdsTestUtils.logs("onTick" + l);
                if (getTimerView(BaseAppAdsActivity.this) != null) {
                    // Shows the whole seconds left plus one. For example, 2950 ms left gives 2 +
                    // 1, shown as (3).
                    getTimerView(BaseAppAdsActivity.this).setText("(" + ((l / 1000) + 1)+")");

                }
            }

            @Override
            public void onFinish() {
                if (getTimerView(BaseAppAdsActivity.this) != null) {
                    getTimerView(BaseAppAdsActivity.this).setText("(0)");
                }
            }
        };
        mCountDownTimer.start();
    }

    public int convertDPtoPixel(Context context, int dp) {
        // The int cast truncates the pixel value toward zero.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        );
    }

    public void hideLoadingAds() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    public abstract void initAdManagerWithTracking();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAdManagerWithTracking();
        createLoadingDialog();
    }

    @Override
    public void onDestroy() {
        // Dismisses a visible dialog before the activity goes away.
        hideLoadingAds();
        super.onDestroy();
    }

    public void showLoadingAds() {
        // An exception from starting the timer or showing the dialog is only printed. The caller
        // then continues, possibly without a dialog.
        try {
            setCountDownTimer();
            if (mAlertDialog != null) mAlertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
