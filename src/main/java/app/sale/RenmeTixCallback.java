/*
 * A loaded product is stored on the activity and shown through its view binding. A true purchase
 * result shows a non-cancelable loading dialog, records the purchase through AdsTestUtils and
 * schedules a follow-up step on the main looper 1500 ms later. A false result calls restartApp.
 */
package app.sale;

import androidx.viewbinding.ViewBinding;

import helper.DateFormatUtils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.core.adslib.sdk.iap.inapp.model.IAPSaleModel;
import com.core.adslib.sdk.iap.inapp.util.QonVersionSaleUtils;
import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.velreza.liveradar.weathermap.ui.premium.RenmeTixActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.binding.RenmeTixBinding;

/**
 * Receives sale product and purchase results for one RenmeTixActivity and updates that screen.
 */
public final class RenmeTixCallback implements QonVersionSaleUtils.SaleProductListener, QonVersionSaleUtils.PurchaseSuperSaleListener {
    /**
     * The screen whose fields and binding the callbacks write. It is held strongly for as long as
     * this callback lives.
     */
    public final RenmeTixActivity activity;

    public RenmeTixCallback(RenmeTixActivity renmeTixActivity) {
        this.activity = renmeTixActivity;
    }

    @Override // com.core.adslib.sdk.iap.inapp.util.QonVersionSaleUtils.SaleProductListener
    public void onProductLoaded(IAPSaleModel iAPSaleModel) {
        RenmeTixActivity renmeTixActivity = this.activity;
        // A null product is ignored, and any earlier model stays in place.
        if (iAPSaleModel != null) {
            // The model is stored before the binding check, so it is kept even when no views are
            // bound.
            renmeTixActivity.saleModel = iAPSaleModel;
            ViewBinding viewBinding = renmeTixActivity.binding;
            // The image resource is picked by passing the model's ratioSale through
            // getAltBucketIconRes.
            if (viewBinding != null) {
                ((RenmeTixBinding) viewBinding).labelText.setText(renmeTixActivity.activity.getString(2131887163));
                ((RenmeTixBinding) renmeTixActivity.binding).oldPriceText.setText(iAPSaleModel.priceMain);
                ((RenmeTixBinding) renmeTixActivity.binding).priceText.setText(iAPSaleModel.priceSale);
                ((RenmeTixBinding) renmeTixActivity.binding).imageView.setImageResource(ProfileInstallerCallback.getAltBucketIconRes(renmeTixActivity.saleModel.ratioSale));
            }
        }
    }

    @Override // com.core.adslib.sdk.iap.inapp.util.QonVersionSaleUtils.PurchaseSuperSaleListener
    public void checkIapPurchase(boolean z) {
        RenmeTixActivity renmeTixActivity = this.activity;
        // True shows the dialog and marks the purchase only when the activity's own activity field
        // is set, while false always calls restartApp.
        if (z) {
            RenmeTixActivity activity = renmeTixActivity.activity;
            if (activity != null) {
                // Show a blocking loading dialog unless one is already showing
                Reference loadingDialog = DateFormatUtils.loadingDialog;
                // A cleared weak reference counts as no dialog, so a dialog that has been
                // collected is built again.
                if (loadingDialog == null || loadingDialog.get() == null) {
                    // Builds a row that holds an indeterminate progress bar and an empty text
                    // view, with 30 of padding on each side.
                    LinearLayout layout = new LinearLayout(activity);
                    layout.setOrientation(0);
                    layout.setPadding(30, 30, 30, 30);
                    layout.setGravity(17);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                    params.gravity = 17;
                    layout.setLayoutParams(params);
                    ProgressBar bar = new ProgressBar(activity);
                    bar.setIndeterminate(true);
                    bar.setPadding(0, 0, 30, 0);
                    bar.setLayoutParams(params);
                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-2, -2);
                    textParams.gravity = 17;
                    TextView textView = new TextView(activity);
                    textView.setText("");
                    textView.setTextColor(Color.parseColor("#000000"));
                    textView.setTextSize(20.0F);
                    textView.setLayoutParams(textParams);
                    layout.addView(bar);
                    layout.addView(textView);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // Because it is not cancelable, back presses and outside touches leave the
                    // dialog showing until code dismisses it.
                    builder.setCancelable(false);
                    builder.setView(layout);
                    Dialog dialog = builder.create();
                    dialog.show();
                    // The dialog is stored weakly, so this shared static does not keep the dialog
                    // or its activity alive.
                    DateFormatUtils.loadingDialog = new WeakReference<>(dialog);
                    // The window width is set to 360 pixels once the dialog is shown.
                    if (dialog.getWindow() != null) {
                        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
                        windowParams.copyFrom(dialog.getWindow().getAttributes());
                        windowParams.width = 360;
                        windowParams.height = -2;
                        textParams.gravity = 17;
                        dialog.getWindow().setAttributes(windowParams);
                    }
                }
                // The purchase is recorded right away. The runnable posted next, built with the
                // activity and 13, runs 1500 ms later.
                AdsTestUtils.setInAppPurchase(renmeTixActivity.activity, true);
                new Handler(Looper.getMainLooper()).postDelayed(new com.qonversion.android.sdk.internal.logger.a_2(renmeTixActivity, 13), 1500L);
                return;
            }
            return;
        }
        renmeTixActivity.restartApp();
    }
}
