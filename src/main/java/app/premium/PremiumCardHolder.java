/*
 * Shows a premium sale card with a sale price, a struck-through regular price, a period label, a
 * discount badge and an hours/minutes/seconds countdown. inflateBinding checks the inflated layout
 * and builds a PremiumCardBinding. attachToActivity fills the prices through setConfigSale, then
 * subscribes a kind-0 PremiumEventObserver to the shared FlashSaleManager's remainingMillis; that
 * observer updates the countdown and shows or hides the card. A click on the card goes to a kind-0
 * ClickDispatcher.
 */
package app.premium;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.core.adslib.sdk.iap.inapp.model.IAPConfig;
import com.core.adslib.sdk.iap.inapp.model.IAPModel;
import com.core.adslib.sdk.iap.inapp.util.QUtils;
import com.google.android.material.card.MaterialCardView;

import app.ui.base.BindingFrameView;
import app.binding.PremiumCardBinding;
import helper.AppHelper;
import app.sale.FlashSaleManager;
import app.sale.ProfileInstallerCallback;
import app.util.common.ViewFinder;

public final class PremiumCardHolder extends BindingFrameView {
    /**
     * setConfigSale reads the IAP config and the period strings through this context.
     */
    public final Context context2;
    public final IAPModel iapModel;
    /**
     * May be null; then no observer is registered and the card is hidden.
     */
    public final LifecycleOwner owner;
    public final FlashSaleManager viewModel;

    public PremiumCardHolder(Context context, IAPModel iAPModel, LifecycleOwner lifecycleOwner) {
        super(context);
        this.context2 = context;
        this.iapModel = iAPModel;
        this.owner = lifecycleOwner;
        this.viewModel = FlashSaleManager.getInstance(context);
        // Kept after the field assignments, so anything it triggers sees them set.
        inflateLayout();
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(2131492946, null, false);
        // A root that is not a ConstraintLayout fails here with ClassCastException, before any
        // lookup.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        // i2 always holds the id currently being looked up. When a lookup returns null, the chain
        // falls through and the exception below names that view. Several views are checked only
        // for presence and are not passed to the binding.
        int i2 = 2131296503;
        if ((MaterialCardView) ViewFinder.findView(view, 2131296503) != null) {
            i2 = 2131296578;
            if ((LinearLayout) ViewFinder.findView(view, 2131296578) != null) {
                i2 = 2131296763;
                ImageView discountIcon = (ImageView) ViewFinder.findView(view, 2131296763);
                if (discountIcon != null) {
                    i2 = 2131296771;
                    ImageView headerImage = (ImageView) ViewFinder.findView(view, 2131296771);
                    if (headerImage != null) {
                        i2 = 2131296917;
                        ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findView(view, 2131296917);
                        if (contentLayout != null) {
                            i2 = 2131296920;
                            if ((LinearLayout) ViewFinder.findView(view, 2131296920) != null) {
                                i2 = 2131297508;
                                TextView hoursText = (TextView) ViewFinder.findView(view, 2131297508);
                                if (hoursText != null) {
                                    i2 = 2131297546;
                                    TextView minutesText = (TextView) ViewFinder.findView(view, 2131297546);
                                    if (minutesText != null) {
                                        i2 = 2131297583;
                                        TextView originalPriceText = (TextView) ViewFinder.findView(view, 2131297583);
                                        if (originalPriceText != null) {
                                            i2 = 2131297592;
                                            TextView salePriceText = (TextView) ViewFinder.findView(view, 2131297592);
                                            if (salePriceText != null) {
                                                i2 = 2131297608;
                                                TextView secondsText = (TextView) ViewFinder.findView(view, 2131297608);
                                                if (secondsText != null) {
                                                    i2 = 2131297610;
                                                    if ((TextView) ViewFinder.findView(view, 2131297610) != null) {
                                                        i2 = 2131297626;
                                                        if ((TextView) ViewFinder.findView(view, 2131297626) != null) {
                                                            i2 = 2131297740;
                                                            TextView periodText = (TextView) ViewFinder.findView(view, 2131297740);
                                                            if (periodText != null) {
                                                                i2 = 2131297743;
                                                                if ((TextView) ViewFinder.findView(view, 2131297743) != null) {
                                                                    // The root layout is passed for both of the first
                                                                    // two constructor parameters.
                                                                    return new PremiumCardBinding(rootLayout, rootLayout, discountIcon, headerImage, contentLayout, hoursText, minutesText, originalPriceText, salePriceText, secondsText, periodText);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id left in i2 into its resource name for the message. For
        // example, if the header image lookup fails, the message ends with that view's name.
        String resourceName = view.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void attachToActivity(Context context) {
        super.attachToActivity(context);
        PremiumCardBinding cardBinding = (PremiumCardBinding) binding;
        AppHelper.addGlobalLayoutListener(cardBinding.headerImage, cardBinding.contentLayout);
        TextView originalPriceText = ((PremiumCardBinding) binding).originalPriceText;
        // Strike through the regular price.
        originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | 16);
        // Prices and the badge are set before the observer is registered, and they need the
        // binding created by super.attachToActivity.
        setConfigSale(iapModel);

        // Without an owner the countdown can never update, so the card is hidden and stays hidden
        // in the code shown here.
        if (owner == null) {
            ((PremiumCardBinding) binding).cardLayout.setVisibility(View.GONE);
        } else {
            viewModel.remainingMillis.observe(owner, new PremiumEventObserver(this, 0));
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492946;
    }

    @Override
    public final void setupViews() {
        ((PremiumCardBinding) binding).cardLayout.setOnClickListener(new ClickDispatcher(this, 0));
    }

    public void setConfigSale(IAPModel iAPModel) {
        // Does nothing until both the model and the binding exist.
        if (iAPModel != null && binding != null) {
            TextView originalPriceText = ((PremiumCardBinding) binding).originalPriceText;
            TextView salePriceText = ((PremiumCardBinding) binding).salePriceText;
            TextView periodText = ((PremiumCardBinding) binding).periodText;
            Context context = context2;
            IAPConfig config = QUtils.getIAPConfig(context);
            if (config != null) {
                // The text mapping is: type 0 uses yearly, 1 uses monthly, 2 uses weekly. Any
                // other type leaves the three texts unchanged, and a null config skips the text
                // step entirely.
                int type = config.iap_discount_subscription_type;
                if (type != 0) {
                    if (type == 1) {
                        salePriceText.setText(iAPModel.priceSubscriptionMonthlySale);
                        originalPriceText.setText(iAPModel.priceSubscriptionMonthly);
                        periodText.setText(context.getString(2131887162));
                    } else if (type == 2) {
                        salePriceText.setText(iAPModel.priceSubscriptionWeeklySale);
                        originalPriceText.setText(iAPModel.priceSubscriptionWeekly);
                        periodText.setText(context.getString(2131886492));
                    }
                } else {
                    salePriceText.setText(iAPModel.priceSubscriptionYearlySale);
                    originalPriceText.setText(iAPModel.priceSubscriptionYearly);
                    periodText.setText(context.getString(2131887163));
                }
            }
            ImageView imageView = ((PremiumCardBinding) binding).discountIcon;
            // The badge uses its own mapping: 1 is monthly, 2 is weekly, everything else is
            // yearly. So a type that left the texts unchanged still gets a yearly badge.
            int discountType = QUtils.getIAPConfig(context).iap_discount_subscription_type;
            double discountValue;
            if (discountType != 1) {
                if (discountType != 2) {
                    discountValue = iAPModel.valueSubYearlySale / iAPModel.valueSubYearly;
                } else {
                    discountValue = iAPModel.valueSubWeeklySale / iAPModel.valueSubWeekly;
                }
            } else {
                discountValue = iAPModel.valueSubMonthlySale / iAPModel.valueSubMonthly;
            }
            // The discount percent is (1 − sale/regular) × 100. For example, a weekly sale value
            // of 2.0 against 4.0 gives 50.0, and getBucketIconRes turns that into the drawable id
            // set on the icon.
            imageView.setImageResource(ProfileInstallerCallback.getBucketIconRes((1.0d - discountValue) * 100.0d));
        }
    }
}
