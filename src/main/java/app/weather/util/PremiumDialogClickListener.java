/*
 * Handles the two buttons of the premium offer dialog. Type 0 logs a cancel and, when no flash
 * sale is running, starts a timed sale on the host activity before dismissing. Any other type
 * logs, opens the premium screen and then cancels the dialog. The activity field serves only as
 * the logging context; every other action goes through host.target, which must be a MainActivity.
 */
package app.weather.util;

import android.view.View;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.core.adslib.sdk.iap.inapp.model.IAPConfig;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;
import com.velreza.liveradar.weathermap.ui.premium.PremiumActivity;
import app.sale.FlashSaleManager;
import androidx.appcompat.app.AlertDialog;
import request.RequestHandler;

public final class PremiumDialogClickListener implements View.OnClickListener {
    public final int type;
    public final RequestHandler host;
    public final MainActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AppTrackingUtils.sendLogEventOther(this.activity, "dialog_premium_cancel");
                MainActivity saleActivity = (MainActivity) this.host.target;
                saleActivity.appTrackingHelper.getClass();
                // Skipping this while a sale is active keeps a repeated cancel from restarting the
                // running sale's timer.
                if (!FlashSaleManager.isSaleActive()) {
                    // Falls back to 3 minutes when no IAP config is loaded, giving 60000 * 3 =
                    // 180000 ms; the product is long because discount is long.
                    long discount = 3;
                    IAPConfig config = saleActivity.iapConfig;
                    if (config != null) {
                        discount = config.iap_time_discount;
                    }
                    // Discount time is configured in minutes.
                    saleActivity.appTrackingHelper.startSale(60000 * discount);
                    saleActivity.appTrackingHelper.onAppResume();
                }
                this.dialog.dismiss();
                return;
            default:
                AppTrackingUtils.sendLogEventOther(this.activity, "dialog_premium_go_to_premium");
                MainActivity hostActivity = (MainActivity) this.host.target;
                hostActivity.startActivity(PremiumActivity.createIntent(hostActivity.context, "iap_trial_screen", true));
                this.dialog.cancel();
                return;
        }
    }

    public PremiumDialogClickListener(MainActivity mainActivity, RequestHandler handler, AlertDialog dialog, int type) {
        this.type = type;
        this.activity = mainActivity;
        this.host = handler;
        this.dialog = dialog;
    }
}
