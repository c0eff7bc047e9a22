/*
 * Builds the flash-sale card of the premium screen. It inflates its layout, checks that every
 * required child view exists and wraps the needed ones in a MapView binding. It then fills in the
 * sale and regular prices and a discount badge from the IAP model and config, and wires the
 * buttons to DiscountClickListener. Two DiscountObserver instances follow the remaining time and
 * the sale-active flag of the shared FlashSaleManager, calling updateCountdown and setVisibility.
 * setConfigSale and updateCountdown both return early until binding is set, which happens only
 * near the end of a successful constructor.
 */
package app.premium2;

import androidx.viewbinding.ViewBindings;

import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.core.adslib.sdk.iap.inapp.model.IAPConfig;
import com.core.adslib.sdk.iap.inapp.model.IAPModel;
import com.core.adslib.sdk.iap.inapp.util.QUtils;
import com.google.android.material.card.MaterialCardView;
import com.velreza.liveradar.weathermap.ui.premium.PremiumActivity;

import app.binding.MapView;
import app.sale.FlashSaleManager;
import app.sale.ProfileInstallerCallback;
import helper.AppHelper;

/**
 * View for the Premium Activity to show a countdown of the discount
 */
public final class PremiumDiscountView extends PremiumBaseView {
    /**
     * Holds the same PremiumActivity as the inherited activity field; the click listeners read
     * this one.
     */
    public final PremiumActivity activity2;
    /**
     * Shared sale state obtained through FlashSaleManager.getInstance with the activity; the
     * observers read remainingMillisView and the sale flag from it.
     */
    public final FlashSaleManager viewModel;

    /**
     * Constructor
     *
     * @param activity the activity
     * @param model    the IAP model
     * @param owner    the LifecycleOwner of the activity
     */
    public PremiumDiscountView(PremiumActivity activity, IAPModel model,
                               PremiumActivity owner) {
        super(activity);
        this.activity2 = activity;
        viewModel = FlashSaleManager.getInstance(activity);

        PremiumActivity activity1 = this.activity;
        // Inflated without a parent so the root can be added to this FrameLayout afterwards with
        // addView.
        View view = LayoutInflater.from(activity1).inflate(getLayoutId(), null, false);
        // id of the view currently looked up, reported if it is missing
        int missingId = 2131296496;
        // Each lookup first records its id in missingId. If any lookup returns null, the chain
        // skips the remaining steps and the exception below names the first missing view. Some
        // views are only checked for presence and are not kept.
        TextView linkText = (TextView) ViewBindings.findChildViewById(view, 2131296496);
        if (linkText != null) {
            missingId = 2131296503;
            if ((MaterialCardView) ViewBindings.findChildViewById(view, 2131296503) != null) {
                missingId = 2131296508;
                TextView policyText = (TextView) ViewBindings.findChildViewById(view, 2131296508);
                if (policyText != null) {
                    missingId = 2131296578;
                    if ((LinearLayout) ViewBindings.findChildViewById(view, 2131296578) != null) {
                        missingId = 2131296737;
                        if ((LinearLayout) ViewBindings.findChildViewById(view, 2131296737) != null) {
                            missingId = 2131296763;
                            ImageView discountImage = (ImageView) ViewBindings.findChildViewById(view, 2131296763);
                            if (discountImage != null) {
                                missingId = 2131296771;
                                ImageView buttonImage = (ImageView) ViewBindings.findChildViewById(view, 2131296771);
                                if (buttonImage != null) {
                                    missingId = 2131296917;
                                    ConstraintLayout buyButton = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131296917);
                                    if (buyButton != null) {
                                        missingId = 2131296920;
                                        if ((LinearLayout) ViewBindings.findChildViewById(view, 2131296920) != null) {
                                            missingId = 2131297493;
                                            if ((TextView) ViewBindings.findChildViewById(view, 2131297493) != null) {
                                                missingId = 2131297508;
                                                TextView hoursText = (TextView) ViewBindings.findChildViewById(view, 2131297508);
                                                if (hoursText != null) {
                                                    missingId = 2131297546;
                                                    TextView minutesText = (TextView) ViewBindings.findChildViewById(view, 2131297546);
                                                    if (minutesText != null) {
                                                        missingId = 2131297562;
                                                        TextView helpText = (TextView) ViewBindings.findChildViewById(view, 2131297562);
                                                        if (helpText != null) {
                                                            missingId = 2131297583;
                                                            TextView oldPriceText = (TextView) ViewBindings.findChildViewById(view, 2131297583);
                                                            if (oldPriceText != null) {
                                                                missingId = 2131297592;
                                                                TextView salePriceText = (TextView) ViewBindings.findChildViewById(view, 2131297592);
                                                                if (salePriceText != null) {
                                                                    missingId = 2131297608;
                                                                    TextView secondsText = (TextView) ViewBindings.findChildViewById(view,
                                                                            2131297608);
                                                                    if (secondsText != null) {
                                                                        missingId = 2131297610;
                                                                        if ((TextView) ViewBindings.findChildViewById(view, 2131297610)
                                                                                != null) {
                                                                            missingId = 2131297626;
                                                                            if ((TextView) ViewBindings.findChildViewById(view, 2131297626)
                                                                                    != null) {
                                                                                missingId = 2131297740;
                                                                                TextView unitText = (TextView) ViewBindings.findChildViewById(view,
                                                                                        2131297740);
                                                                                if (unitText != null) {
                                                                                    missingId = 2131297743;
                                                                                    if ((TextView) ViewBindings.findChildViewById(view, 2131297743)
                                                                                            != null) {
                                                                                        // The layout root is expected to be a
                                                                                        // ConstraintLayout; it becomes the binding root and
                                                                                        // is added as a child of this view.
                                                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                                                        // binding is assigned before any of the
                                                                                        // configuration below, because setConfigSale,
                                                                                        // updateCountdown and both observers return early
                                                                                        // while it is null.
                                                                                        binding = new MapView(root, linkText, policyText,
                                                                                                discountImage, buttonImage, buyButton,
                                                                                                hoursText, minutesText, helpText,
                                                                                                oldPriceText, salePriceText, secondsText,
                                                                                                unitText);
                                                                                        addView(root);
                                                                                        AppHelper.addGlobalLayoutListener(
                                                                                                (ImageView) binding.buttonImage,
                                                                                                (ConstraintLayout) binding.buyButton);
                                                                                        // The help text comes from AppHelper as HTML and is
                                                                                        // set as spannable so that its links can be made
                                                                                        // clickable.
                                                                                        binding.helpText.setText(Html.fromHtml(AppHelper.buildPlayStoreHelpText(activity1), Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                                                                                        binding.helpText.setLinksClickable(true);

                                                                                        // Underlines the policy and link texts and strikes
                                                                                        // through the regular price, adding to the flags
                                                                                        // already set on each paint.
                                                                                        binding.policyText.setPaintFlags(binding.policyText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                                                                                        binding.oldPriceText.setPaintFlags(binding.oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                                                        binding.linkText.setPaintFlags(binding.linkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                                                                                        // Prices are filled once here; nothing in this class
                                                                                        // calls setConfigSale again.
                                                                                        setConfigSale(model);

                                                                                        // Both observers are registered against owner, the
                                                                                        // constructor's third argument, and not against this
                                                                                        // view.
                                                                                        viewModel.remainingMillisView.observe(owner, new DiscountObserver(this, 0));
                                                                                        DiscountObserver saleActiveObserver = new DiscountObserver(this, 1);
                                                                                        viewModel.saleActiveView.observe(owner, saleActiveObserver);

                                                                                        ((ConstraintLayout) binding.buyButton)
                                                                                                .setOnClickListener(new DiscountClickListener(this, 0));
                                                                                        // Listener types 0, 1 and 2 match the buy, policy
                                                                                        // and link branches of DiscountClickListener.
                                                                                        binding.policyText.setOnClickListener(new DiscountClickListener(this, 1));
                                                                                        binding.linkText.setOnClickListener(new DiscountClickListener(this, 2));
                                                                                        return;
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
                        }
                    }
                }
            }
        }
        // Reached only when some lookup failed. getResourceName turns missingId into a readable
        // name for the message, and the NullPointerException aborts construction.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public int getLayoutId() {
        // Also the layout inflated in the constructor, so any replacement layout must contain
        // every child id looked up there.
        return 2131493069;
    }

    /**
     * Update the countdown timer
     *
     * @param diff the difference in milliseconds between now and the end of the sale
     */
    public final void updateCountdown(long diff) {
        // The observers call this with 0 to reset the digits. It does nothing before the
        // constructor has built binding.
        if (binding == null) return;

        final long millisInDay = 86400000L;
        final long millisInHour = 3600000L;
        final long millisInMinute = 60000L;
        final long second = 1000L;

        // Whole days are dropped, so only the part under 24 hours is shown. For example, 90061000
        // ms (one day, one hour, one minute and one second) becomes 3661000 after this line. That
        // gives 1 hour with 61000 left, then 1 minute and 1 second, shown as 01, 01, 01.
        diff %= millisInDay;
        long hours = diff / millisInHour;
        diff %= millisInHour;
        long minutes = diff / millisInMinute;
        long seconds = (diff % millisInMinute) / second;

        // Each field is zero-padded to two digits with %02d, so 5 minutes shows as 05.
        binding.hoursText.setText(
                String.format("%02d", hours));
        binding.minutesText.setText(String.format("%02d", minutes));
        binding.secondsText.setText(String.format("%02d", seconds));
    }

    public void setConfigSale(IAPModel model) {
        // A null model, or a view whose binding was never built, leaves all texts and the badge
        // unchanged.
        if (model == null || binding == null) return;

        TextView valueOld = binding.oldPriceText;
        TextView valueNew = binding.salePriceText;
        TextView unit = binding.unitText;

        PremiumActivity activity = this.activity;
        // The config is read here through QUtils, not from PremiumActivity.iapConfig as
        // DiscountClickListener does.
        IAPConfig iapConfig = QUtils.getIAPConfig(activity);
        if (iapConfig != null) {
            // Type 0 shows the yearly, 1 the monthly and 2 the weekly sale and regular prices,
            // each with its own unit string. Any other type leaves the three texts as inflated.
            switch (iapConfig.iap_discount_subscription_type) {
                case 0: {
                    valueNew.setText(model.priceSubscriptionYearlySale);
                    valueOld.setText(model.priceSubscriptionYearly);
                    unit.setText(activity.getString(2131887163));
                    break;
                }
                case 1: {
                    valueNew.setText(model.priceSubscriptionMonthlySale);
                    valueOld.setText(model.priceSubscriptionMonthly);
                    unit.setText(activity.getString(2131887162));
                    break;
                }
                case 2: {
                    valueNew.setText(model.priceSubscriptionWeeklySale);
                    valueOld.setText(model.priceSubscriptionWeekly);
                    unit.setText(activity.getString(2131886492));
                    break;
                }
            }
        }

        double percent;

        ImageView gift = binding.discountImage;

        IAPConfig iapConfig1 = QUtils.getIAPConfig(activity);
        // Read again for the badge. Unlike the price switch above, type 0 and every value other
        // than 1 and 2 use the yearly ratio.
        final int dealType = iapConfig1.iap_discount_subscription_type;

        // percent is the share saved: one minus sale value over regular value. A sale value equal
        // to the regular one gives 0.
        switch (dealType) {
            case 1: {
                percent = 1 - (model.valueSubMonthlySale / model.valueSubMonthly);
                break;
            }
            case 2: {
                percent = 1 - (model.valueSubWeeklySale / model.valueSubWeekly);
                break;
            }
            default: {
                percent = 1 - (model.valueSubYearlySale / model.valueSubYearly);
                break;
            }
        }
        // Scaled to percent points; the returned value is used as the image resource of
        // discountImage.
        int icon = ProfileInstallerCallback.getAltBucketIconRes(percent * 100.0);

        gift.setImageResource(icon);
    }
}
