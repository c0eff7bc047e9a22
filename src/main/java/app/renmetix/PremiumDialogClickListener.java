/*
 * Handles taps on the sale dialog's four controls, with the action code fixed when the listener is
 * created and the dialog's context and reward listener read at click time. Code 0 finishes the
 * host activity and dismisses the dialog. Code 1 starts a sale subscription whose period comes
 * from the IAP config. Code 2 opens the policy page, and any other code opens a link with no URL
 * given.
 */
package app.renmetix;

import android.content.Context;
import android.view.View;

import com.core.adslib.sdk.iap.inapp.model.IAPConfig;
import com.core.adslib.sdk.iap.inapp.model.SubscriptionType;
import com.core.adslib.sdk.iap.inapp.util.QUtils;
import com.velreza.liveradar.weathermap.ui.premium.PremiumActivity;

import app.navigation.Navigator;
import app.sale.ProfileInstallerCallback;

public final class PremiumDialogClickListener implements View.OnClickListener {
    public final int action;
    public final RenmeTixDialog dialog;
    public PremiumDialogClickListener(RenmeTixDialog dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RenmeTixDialog renmeTixDialog = dialog;
        switch (action) {
            case 0:
                // Both casts in this branch expect the dialog's context to be a PremiumActivity;
                // any other host throws ClassCastException here.
                RenmeTixDialog saleDialog = renmeTixDialog;
                ((PremiumActivity) saleDialog.context).finish();
                saleDialog.dismiss();
                break;
            case 1:
                // Lazily create the shared instance
                if (ProfileInstallerCallback.instance == null) {
                    ProfileInstallerCallback.instance = new ProfileInstallerCallback();
                }
                RenmeTixDialog saleDialog2 = renmeTixDialog;
                // The reward listener is also cast to PremiumActivity below, so the dialog must be
                // attached to one for the purchase to start.
                DialogRewardHomeListener premiumActivity = saleDialog2.rewardListener;
                Context ctx = saleDialog2.context;
                IAPConfig config = QUtils.getIAPConfig(ctx);
                if (config != null) {
                    int discountType = config.iap_discount_subscription_type;
                    // Discount type 0 buys the yearly sale, 1 the monthly and 2 the weekly; a null
                    // config or any other type does nothing.
                    if (discountType != 0) {
                        if (discountType != 1) {
                            if (discountType == 2)
                                ((PremiumActivity) premiumActivity).onSubscriptionWithType(SubscriptionType.WEEKLY_SALE);
                        } else {
                            ((PremiumActivity) premiumActivity).onSubscriptionWithType(SubscriptionType.MONTHLY_SALE);
                        }
                    } else {
                        ((PremiumActivity) premiumActivity).onSubscriptionWithType(SubscriptionType.YEARLY_SALE);
                    }
                }
                break;
            case 2:
                Navigator.openPolicy(renmeTixDialog.context);
                break;
            default:
                // Every code other than 0, 1 and 2 lands here, including 3, which RenmeTixDialog
                // gives the terms button.
                Navigator.openLink(renmeTixDialog.context, null);
                break;
        }
    }
}
