/*
 * Shows a flash-sale banner card on the main activity. setConfigSale picks a discount badge from
 * the price ratio. attachToActivity subscribes three SaleObserver instances (kinds 0, 1 and 2) to
 * the shared FlashSaleManager's remaining-time, finished and active LiveData. setupViews wires two
 * SaleClickListener instances: one opens the premium screen and one dismisses the banner by
 * setting saleDismissed. The visibility of contentLayout is decided here and in those observers,
 * and every observer stops changing it once saleDismissed is true.
 */
package app.premium;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.core.adslib.sdk.iap.inapp.model.IAPModel;
import com.core.adslib.sdk.iap.inapp.util.QUtils;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import app.ui.base.BindingFrameView;
import app.binding.CardPairBinding;
import app.sale.FlashSaleManager;

public final class MainSaleBanner extends BindingFrameView {
    /**
     * Set only by the dismiss click; once true, attachToActivity hides the card and the observers
     * leave it alone.
     */
    public boolean saleDismissed = false;
    public final MainActivity activity;
    public final IAPModel iapModel;
    /**
     * Used as the LiveData lifecycle owner; when it is null no observers are registered and the
     * card is first hidden.
     */
    public final MainActivity lifecycleOwner;
    public final FlashSaleManager viewModel;

    public MainSaleBanner(MainActivity mainActivity, IAPModel iAPModel, MainActivity mainActivity2) {
        super(mainActivity);
        this.activity = mainActivity;
        this.iapModel = iAPModel;
        this.lifecycleOwner = mainActivity2;
        this.viewModel = FlashSaleManager.getInstance(mainActivity);
        // Kept after the field assignments, so anything it triggers sees them set.
        inflateLayout();
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        return CardPairBinding.bind(layoutInflater.inflate(2131493194, null, false));
    }

    @Override
    public final void attachToActivity(Context context) {
        super.attachToActivity(context);
        // Needs the binding, so it follows super.attachToActivity; with a null binding or model it
        // does nothing.
        setConfigSale(iapModel);
        if (lifecycleOwner == null) {
            ((CardPairBinding) binding).contentLayout.setVisibility(View.GONE);
        } else {
            viewModel.remainingMillis.observe(lifecycleOwner, new SaleObserver(this, 0));
            SaleObserver finishedObserver = new SaleObserver(this, 1);
            viewModel.saleFinished.observe(lifecycleOwner, finishedObserver);
            SaleObserver activeObserver = new SaleObserver(this, 2);
            viewModel.saleActive.observe(lifecycleOwner, activeObserver);
        }

        // The current LiveData values decide the initial state: the card is visible only when it
        // is not dismissed, saleActive is TRUE and remainingMillis is above zero, and a null for
        // either value hides it. This runs after the null-owner branch, so even without an owner
        // the card is shown here when the sale is live.
        if (!saleDismissed) {
            Boolean bool = (Boolean) viewModel.saleActive.getValue();
            Long remaining = (Long) viewModel.remainingMillis.getValue();
            if (Boolean.TRUE.equals(bool) && remaining != null && remaining > 0) {
                ViewBinding cardBinding = binding;
                if (cardBinding != null) {
                    ((CardPairBinding) cardBinding).contentLayout.setVisibility(View.VISIBLE);
                }
            } else {
                ViewBinding cardBinding = binding;
                if (cardBinding != null) {
                    ((CardPairBinding) cardBinding).contentLayout.setVisibility(View.GONE);
                }
            }
        } else {
            ViewBinding cardBinding = binding;
            if (cardBinding != null) {
                ((CardPairBinding) cardBinding).contentLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return 2131493194;
    }

    @Override
    public final void setupViews() {
        ((CardPairBinding) binding).secondCard.setOnClickListener(new SaleClickListener(this, 0));
        ((CardPairBinding) binding).firstCard.setOnClickListener(new SaleClickListener(this, 1));
    }

    /**
     * The subscription type selects the price pair: 1 uses monthly, 2 uses weekly, and any other
     * value uses yearly.
     */
    public void setConfigSale(IAPModel iAPModel) {
        ViewBinding cardPairBinding = binding;
        if (!(cardPairBinding == null || iAPModel == null)) {
            ImageView imageView = ((CardPairBinding) cardPairBinding).iconView;
            int i = QUtils.getIAPConfig(activity).iap_discount_subscription_type;
            double d = 0.0d;
            if (i == 1) {
                d = iAPModel.valueSubMonthlySale / iAPModel.valueSubMonthly;
            } else if (i == 2) {
                d = iAPModel.valueSubWeeklySale / iAPModel.valueSubWeekly;
            } else {
                d = iAPModel.valueSubYearlySale / iAPModel.valueSubYearly;
            }
            // Discount percentage picks the badge drawable.
            double d2 = (1.0d - d) * 100.0d;
            int iconRes;
            // Example: a sale value of 30.0 against a regular value of 50.0 gives d = 0.6 and d2 =
            // 40.0. That fails the 15, 25 and 35 limits and takes the ≤45 branch.
            if (d2 > 0.0d && d2 <= 15.0d) {
                iconRes = 2131168222;
            } else if (d2 <= 25.0d) {
                iconRes = 2131168223;
            } else if (d2 <= 35.0d) {
                iconRes = 2131168224;
            } else if (d2 <= 45.0d) {
                iconRes = 2131168225;
            } else if (d2 <= 55.0d) {
                iconRes = 2131168226;
            } else if (d2 <= 65.0d) {
                iconRes = 2131168227;
            } else if (d2 <= 75.0d) {
                iconRes = 2131168228;
            } else if (d2 <= 85.0d) {
                iconRes = 2131168229;
            } else {
                iconRes = 2131168230;
            }
            imageView.setImageResource(iconRes);
        }
    }
}
