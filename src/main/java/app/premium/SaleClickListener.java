/*
 * Click handler for MainSaleBanner's two cards: kind 0 opens the premium screen through
 * PremiumActivity.createIntent, and any other kind dismisses the banner.
 */
package app.premium;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.view.View;

import com.velreza.liveradar.weathermap.ui.premium.PremiumActivity;

import app.binding.CardPairBinding;

public final class SaleClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final MainSaleBanner owner;

    public SaleClickListener(MainSaleBanner saleBannerHolder, int kind) {
        this.kind = kind;
        this.owner = saleBannerHolder;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (kind) {
            case 0:
                MainSaleBanner saleBannerHolder = owner;
                Context context = saleBannerHolder.activity;
                // Launched from the owner's activity, passing the "iap_sale_screen" string and
                // true to createIntent.
                context.startActivity(PremiumActivity.createIntent(context, "iap_sale_screen", true));
                return;
            default:
                MainSaleBanner saleBannerHolder2 = owner;
                // Set before hiding, so the SaleObservers and a later attachToActivity keep the
                // banner hidden from then on.
                saleBannerHolder2.saleDismissed = true;
                ViewBinding vh = saleBannerHolder2.binding;
                if (vh != null) {
                    ((CardPairBinding) vh).contentLayout.setVisibility(View.GONE);
                }
                return;
        }
    }
}
