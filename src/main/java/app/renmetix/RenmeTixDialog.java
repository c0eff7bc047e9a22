/*
 * Shows a flash-sale offer as a dialog fragment. On attach it resolves a reward listener, and on
 * inflate it checks that every layout child exists. It then fills in the sale and regular prices
 * for the period chosen by the IAP config and picks a badge icon from the computed discount. Three
 * FlashSaleManager live values are watched through RenmeTixObserver to run the countdown and close
 * the dialog when the sale ends, and the buttons are wired to PremiumDialogClickListener by action
 * code. The context field is set in setupViews, and iapModel must be assigned by the caller before
 * that; both are read later by the listeners.
 */
package app.renmetix;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.core.adslib.sdk.iap.inapp.model.IAPConfig;
import com.core.adslib.sdk.iap.inapp.model.IAPModel;
import com.core.adslib.sdk.iap.inapp.util.QUtils;
import com.google.android.material.card.MaterialCardView;
import com.velreza.liveradar.weathermap.R;

import app.binding.RenmeTixDialogBinding;
import app.sale.FlashSaleManager;
import app.sale.ProfileInstallerCallback;
import app.support.CommonUtils;
import app.ui.base.BindingDialogFragment;
import helper.AppHelper;
import app.util.common.ViewFinder;

public class RenmeTixDialog extends BindingDialogFragment<RenmeTixDialogBinding> {

    /**
     * Assigned from getContext in setupViews and read by PremiumDialogClickListener, which casts
     * it to PremiumActivity.
     */
    public Context context;
    /**
     * Set in onAttach; the continue button's listener uses it to start the purchase.
     */
    public DialogRewardHomeListener rewardListener;
    /**
     * Not assigned in this class; if it is still null when setupViews runs, the price texts stay
     * untouched and the discount stays 0.
     */
    public IAPModel iapModel;
    public FlashSaleManager flashSaleManager;
    /**
     * Percentage saved by the sale price against the regular one. It stays 0 unless the config and
     * the model both exist and the discount type is 0, 1 or 2.
     */
    public double discountPercent = 0;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent fragment that implements the interface takes priority over the host context;
        // with neither, attaching fails at once instead of failing later on a purchase tap.
        if (getParentFragment() instanceof DialogRewardHomeListener) {
            rewardListener = (DialogRewardHomeListener) getParentFragment();
        } else if (context instanceof DialogRewardHomeListener) {
            rewardListener = (DialogRewardHomeListener) context;
        } else {
            throw new RuntimeException(context + " must implement DialogRewardHomeListener");
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.RenmeTixDialogTheme);
        // Fetched here so that setupViews can observe its live values.
        flashSaleManager = FlashSaleManager.getInstance(requireContext());
    }

    @Override
    public final void show(@NonNull FragmentManager manager, String tag) {
        try {
            // Adds the fragment with a plain commit. If the state was already saved, commit throws
            // IllegalStateException, which is logged here instead of propagating to the caller.
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public final RenmeTixDialogBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131492981, container, false);
        int id;
        // Every required child must exist, otherwise report the first missing id
        missingId: {
            // Each lookup stores its id before the null check, so a break leaves id naming the
            // missing view. Several views are only checked for presence and are not kept in the
            // binding.
            id = 2131296496;
            TextView btnTerm = (TextView) ViewFinder.findChildViewById(view, id);
            if (btnTerm == null) break missingId;
            id = 2131296503;
            MaterialCardView continueBtn = (MaterialCardView) ViewFinder.findChildViewById(view, id);
            if (continueBtn == null) break missingId;
            id = 2131296508;
            TextView paymentTermsTxt = (TextView) ViewFinder.findChildViewById(view, id);
            if (paymentTermsTxt == null) break missingId;
            id = 2131296578;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = 2131296737;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = 2131296769;
            ImageView closeBtn = (ImageView) ViewFinder.findChildViewById(view, id);
            if (closeBtn == null) break missingId;
            id = 2131296771;
            ImageView scrollView1 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (scrollView1 == null) break missingId;
            id = 2131296917;
            ConstraintLayout scrollView2 = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (scrollView2 == null) break missingId;
            id = 2131296920;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = 2131297493;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = 2131297415;
            ImageView bucketIcon = (ImageView) ViewFinder.findChildViewById(view, id);
            if (bucketIcon == null) break missingId;
            id = 2131297508;
            TextView hour = (TextView) ViewFinder.findChildViewById(view, id);
            if (hour == null) break missingId;
            id = 2131297546;
            TextView minute = (TextView) ViewFinder.findChildViewById(view, id);
            if (minute == null) break missingId;
            id = 2131297562;
            TextView linkGgf = (TextView) ViewFinder.findChildViewById(view, id);
            if (linkGgf == null) break missingId;
            id = 2131297583;
            TextView priceTxt = (TextView) ViewFinder.findChildViewById(view, id);
            if (priceTxt == null) break missingId;
            id = 2131297592;
            TextView discountTxt = (TextView) ViewFinder.findChildViewById(view, id);
            if (discountTxt == null) break missingId;
            id = 2131297608;
            TextView second = (TextView) ViewFinder.findChildViewById(view, id);
            if (second == null) break missingId;
            id = 2131297610;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = 2131297626;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = 2131297740;
            TextView durationTxt = (TextView) ViewFinder.findChildViewById(view, id);
            if (durationTxt == null) break missingId;
            id = 2131297743;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            // The root is cast to ConstraintLayout, so the layout's top element must be one.
            return new RenmeTixDialogBinding((ConstraintLayout) view, btnTerm, continueBtn, paymentTermsTxt,
                    closeBtn, scrollView1, scrollView2, bucketIcon, hour, minute, linkGgf, priceTxt,
                    discountTxt, second, durationTxt);
        }
        // Turns the last id tried into its resource name so the exception names the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        context = getContext();
        AppHelper.addGlobalLayoutListener(binding.scrollView1, binding.scrollView2);
        // Strikes through the regular price so that it reads as the crossed-out amount next to the
        // sale price in discountTxt.
        binding.priceTxt.setPaintFlags(binding.priceTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.linkGgf.setLinksClickable(true);
        // LinkMovementMethod lets the links in the HTML help text respond to taps.
        binding.linkGgf.setMovementMethod(LinkMovementMethod.getInstance());
        String html = AppHelper.buildPlayStoreHelpText(context);
        binding.linkGgf.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        TextView txtTerms = binding.paymentTermsTxt;
        txtTerms.setPaintFlags(txtTerms.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        IAPModel model = iapModel;
        IAPConfig iapConfig = QUtils.getIAPConfig(context);
        if (iapConfig != null && model != null) {
            // The config's discount type chooses which period's prices and label are shown; it
            // matches the plan that the continue button buys in PremiumDialogClickListener.
            switch (iapConfig.iap_discount_subscription_type) {
                case 0:
                    binding.discountTxt.setText(model.priceSubscriptionYearlySale);
                    binding.priceTxt.setText(model.priceSubscriptionYearly);
                    binding.durationTxt.setText(context.getString(R.string.subscription_label_year));
                    discountPercent = (1 - (model.valueSubYearlySale / model.valueSubYearly)) * 100;
                    break;
                case 1:
                    binding.discountTxt.setText(model.priceSubscriptionMonthlySale);
                    binding.priceTxt.setText(model.priceSubscriptionMonthly);
                    binding.durationTxt.setText(context.getString(R.string.subscription_label_month));
                    discountPercent = (1 - (model.valueSubMonthlySale / model.valueSubMonthly)) * 100;
                    break;
                case 2:
                    binding.discountTxt.setText(model.priceSubscriptionWeeklySale);
                    binding.priceTxt.setText(model.priceSubscriptionWeekly);
                    binding.durationTxt.setText(context.getString(R.string.subscription_label_week));
                    discountPercent = (1 - (model.valueSubWeeklySale / model.valueSubWeekly)) * 100;
                    break;
            }
        }
        // Runs even when no case matched, so the icon is then chosen for a discount of 0.
        binding.bucketIcon.setImageResource(ProfileInstallerCallback.getAltBucketIconRes(discountPercent));

        // The observers are tied to the view lifecycle, so they stop receiving values once the
        // dialog's view is destroyed. Codes 0, 1 and 2 select the countdown, sale-finished and
        // sale-active handlers in RenmeTixObserver.
        flashSaleManager.remainingMillis.observe(getViewLifecycleOwner(), new RenmeTixObserver(this, 0));
        flashSaleManager.saleFinished.observe(getViewLifecycleOwner(), new RenmeTixObserver(this, 1));
        flashSaleManager.saleActive.observe(getViewLifecycleOwner(), new RenmeTixObserver(this, 2));
    }

    @Override
    public final void setupListeners() {
        // These codes must match the switch in PremiumDialogClickListener: 0 close, 1 continue, 2
        // payment terms, 3 the terms link.
        binding.closeBtn.setOnClickListener(new PremiumDialogClickListener(this, 0));
        binding.continueBtn.setOnClickListener(new PremiumDialogClickListener(this, 1));
        binding.paymentTermsTxt.setOnClickListener(new PremiumDialogClickListener(this, 2));
        binding.btnTerm.setOnClickListener(new PremiumDialogClickListener(this, 3));
    }
}
