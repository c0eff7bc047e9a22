/*
 * Fills and wires a subscription-plan screen from an IAPModel. inflateBinding inflates one layout,
 * looks up every required view, and returns a PremiumBinding that holds a nested PlanBinding.
 * setupViews attaches a PlanClickListener, indexed 0 to 5, to the continue button, the three plan
 * rows and the policy and terms links. attachToActivity writes the store help text. Then, only
 * when an IAPModel is present, it writes the prices, savings lines, billing text, trial label and
 * per-week figures. Both of these methods read the inherited binding field as a PremiumBinding, so
 * they depend on inflateBinding's result being held there.
 */
package app.premium2;

import app.ui.base.BindingFrameView;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.core.adslib.sdk.iap.inapp.model.IAPModel;
import com.velreza.liveradar.weathermap.ui.premium.PremiumActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import helper.AppHelper;
import androidx.viewbinding.ViewBinding;
import app.util.common.ViewFinder;
import app.binding.PlanBinding;
import app.binding.PremiumBinding;

/**
 * Every method below casts the inherited binding to PremiumBinding, so inflateBinding must keep
 * returning that type.
 */
public final class PremiumPlanHolder extends BindingFrameView {

    /**
     * Passed to super, and otherwise read only for string resources in attachToActivity.
     */
    public final PremiumActivity activity;

    /**
     * May be null; attachToActivity then stops after the store help text, so the trial note stays
     * visible and no price text is set.
     */
    public final IAPModel iapModel;

    public PremiumPlanHolder(PremiumActivity activity, IAPModel iapModel) {
        super(activity);
        this.iapModel = iapModel;
        this.activity = activity;
        inflateLayout();

    }

    /**
     * Calls super before any text is set; each setText below goes through the cast binding, so the
     * views must already be bound.
     */
    @Override
    public final void attachToActivity(Context context) {
        super.attachToActivity(context);

        // Built and shown before the null check, so the store help text appears even without an
        // IAPModel; it is parsed as HTML and set as spannable text.
        String s = AppHelper.buildPlayStoreHelpText(context);

        ((PremiumBinding) binding).storeHelpText.setText(Html.fromHtml(s, Html.FROM_HTML_MODE_COMPACT), TextView.BufferType.SPANNABLE);
        if (iapModel == null) {
            return;
        }
        // Without a trial the note is set to GONE, so it takes no space in the layout; nothing
        // here makes it visible again.
        if (!iapModel.isHasTrial) {

            ((PremiumBinding) binding).trialNoteText.setVisibility(View.GONE);

        }

        ((PremiumBinding) binding).plan.yearlyPriceText.setText(iapModel.priceSubscriptionYearly);
        ((PremiumBinding) binding).plan.yearlySaveText.setText(new StringBuilder().append(activity.getString(2131886556)).append(" ").append(iapModel.savePriceYearly));
        ((PremiumBinding) binding).plan.monthlyPriceText.setText(iapModel.priceSubscriptionMonthly);
        ((PremiumBinding) binding).plan.monthlySaveText.setText(new StringBuilder().append(activity.getString(2131886556)).append(" ").append(iapModel.savePriceMonthly));
        ((PremiumBinding) binding).plan.lifetimePriceText.setText(iapModel.priceProduct);
        // Joins the first resource string, the second resource string and the weekly price with
        // spaces; textWeekly2 leaves out the first resource string.
        String textWeekly = activity.getString(2131886548) + " " + activity.getString(2131886629) + " " + iapModel.priceSubscriptionWeekly;
        String textWeekly2 = activity.getString(2131886629) + " " + iapModel.priceSubscriptionWeekly;

        // Both billing variants end with ". " and a third resource string; caseNotTrial puts the
        // first resource string back in front of textWeekly2, so its parts follow the same order
        // as caseTrial's.
        String caseTrial = new StringBuilder(textWeekly).append(". ").append(activity.getString(2131886320)).toString();
        String caseNotTrial = activity.getString(2131886548) + " " + textWeekly2 + ". " + activity.getString(2131886320);

        ((PremiumBinding) binding).billingInfoText.setText(Html.fromHtml(iapModel.isHasTrial ? caseTrial : caseNotTrial, Html.FROM_HTML_MODE_COMPACT), TextView.BufferType.SPANNABLE);

        ((PremiumBinding) binding).plan.trialText.setText(iapModel.isHasTrial ? activity.getString(2131886570) : activity.getString(2131886575));
        // valueSubYearly is divided by 52,000,000 and valueSubMonthly by 4,000,000, then floored;
        // e.g. 1,560,000,000 gives 30.0 and prints "30", while 10,000,000 gives 2.5, which is
        // floored to "2".
        double realYearly = iapModel.valueSubYearly / 52000000.0;
        double realMonthly = iapModel.valueSubMonthly / 4000000.0;
        // "#,###" prints no fraction and puts a grouping separator every three digits, taken from
        // the default locale, so a floored 1234.0 prints as "1,234".
        NumberFormat formatter = new DecimalFormat("#,###");
        String realYearlyStr = formatter.format(Math.floor(realYearly));
        // Each floored figure follows the currency code with no space between them, e.g. "USD" and
        // 30 give "USD30", then a space and one more resource string.
        String realMonthlyStr = formatter.format(Math.floor(realMonthly));
        ((PremiumBinding) binding).plan.yearlyWeeklyPriceText.setText(iapModel.priceCurrencyCode + realYearlyStr + " " + activity.getString(2131886493));
        ((PremiumBinding) binding).plan.monthlyWeeklyPriceText.setText(iapModel.priceCurrencyCode + realMonthlyStr + " " + activity.getString(2131886493));
        PlanBinding plan = ((PremiumBinding) binding).plan;
        // Called last, after all plan texts are set; AppHelper receives the badge image and the
        // yearly plan row.
        AppHelper.addGlobalLayoutListener(plan.badgeImage, plan.yearlyPlanLayout);
    }


    // Binds the plan section first, then the outer views; a missing view fails with its resource name.
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the root is later cast to NestedScrollView, so
        // the layout's root element must be one.
        View root = inflater.inflate(2131493063, null, false);
        // id always holds the outer view being looked up, so the final throw names the one that
        // failed.
        int id = 2131296725;
        // break outer jumps to the throw that resolves id against root; break inner jumps to the
        // one that resolves planId against planView.
        outer:
        {
            View planView = ViewFinder.findChildViewById(root, id);
            if (planView == null) {
                break outer;
            }
            // planId is reassigned before every lookup inside the plan section, so a failed check
            // reports exactly that view.
            int planId;
            inner:
            {
                planId = 2131296393;
                // A view of a different type fails the cast with ClassCastException instead of the
                // missing-view exception.
                ConstraintLayout continueButton = (ConstraintLayout) ViewFinder.findChildViewById(planView, planId);
                if (continueButton == null) {
                    break inner;
                }
                planId = 2131296391;
                // Results that are not kept must still be non-null: the view has to exist even
                // though no binding field holds it.
                if ((ConstraintLayout) ViewFinder.findChildViewById(planView, planId) == null) {
                    break inner;
                }
                planId = 2131296392;
                if ((ConstraintLayout) ViewFinder.findChildViewById(planView, planId) == null) {
                    break inner;
                }
                planId = 2131296412;
                FrameLayout topFrame = (FrameLayout) ViewFinder.findChildViewById(planView, planId);
                if (topFrame == null) {
                    break inner;
                }
                planId = 2131296502;
                FrameLayout bottomFrame = (FrameLayout) ViewFinder.findChildViewById(planView, planId);
                if (bottomFrame == null) {
                    break inner;
                }
                planId = 2131296772;
                if ((ImageView) ViewFinder.findChildViewById(planView, planId) == null) {
                    break inner;
                }
                planId = 2131296773;
                ImageView badgeImage = (ImageView) ViewFinder.findChildViewById(planView, planId);
                if (badgeImage == null) {
                    break inner;
                }
                planId = 2131296774;
                if ((ImageView) ViewFinder.findChildViewById(planView, planId) == null) {
                    break inner;
                }
                planId = 2131296775;
                if ((ImageView) ViewFinder.findChildViewById(planView, planId) == null) {
                    break inner;
                }
                planId = 2131296921;
                ConstraintLayout yearlyPlanLayout = (ConstraintLayout) ViewFinder.findChildViewById(planView, planId);
                if (yearlyPlanLayout == null) {
                    break inner;
                }
                planId = 2131296922;
                FrameLayout monthlyPlanLayout = (FrameLayout) ViewFinder.findChildViewById(planView, planId);
                if (monthlyPlanLayout == null) {
                    break inner;
                }
                planId = 2131296924;
                FrameLayout lifetimePlanLayout = (FrameLayout) ViewFinder.findChildViewById(planView, planId);
                if (lifetimePlanLayout == null) {
                    break inner;
                }
                planId = 2131297538;
                if ((TextView) ViewFinder.findChildViewById(planView, planId) == null) {
                    break inner;
                }
                planId = 2131297547;
                TextView monthlyPriceText = (TextView) ViewFinder.findChildViewById(planView, planId);
                if (monthlyPriceText == null) {
                    break inner;
                }
                planId = 2131297560;
                TextView monthlyWeeklyPriceText = (TextView) ViewFinder.findChildViewById(planView, planId);
                if (monthlyWeeklyPriceText == null) {
                    break inner;
                }
                planId = 2131297561;
                TextView yearlyWeeklyPriceText = (TextView) ViewFinder.findChildViewById(planView, planId);
                if (yearlyWeeklyPriceText == null) {
                    break inner;
                }
                planId = 2131297580;
                TextView lifetimePriceText = (TextView) ViewFinder.findChildViewById(planView, planId);
                if (lifetimePriceText == null) {
                    break inner;
                }
                planId = 2131297600;
                if ((TextView) ViewFinder.findChildViewById(planView, planId) == null) {
                    break inner;
                }
                planId = 2131297603;
                TextView monthlySaveText = (TextView) ViewFinder.findChildViewById(planView, planId);
                if (monthlySaveText == null) {
                    break inner;
                }
                planId = 2131297604;
                TextView yearlySaveText = (TextView) ViewFinder.findChildViewById(planView, planId);
                if (yearlySaveText == null) {
                    break inner;
                }
                planId = 2131297627;
                TextView trialText = (TextView) ViewFinder.findChildViewById(planView, planId);
                if (trialText == null) {
                    break inner;
                }
                planId = 2131297736;
                TextView yearlyPriceText = (TextView) ViewFinder.findChildViewById(planView, planId);
                if (yearlyPriceText == null) {
                    break inner;
                }
                planId = 2131297741;
                if ((TextView) ViewFinder.findChildViewById(planView, planId) == null) {
                    break inner;
                }
                planId = 2131297742;
                if ((TextView) ViewFinder.findChildViewById(planView, planId) == null) {
                    break inner;
                }
                // planView itself becomes the PlanBinding root, so it must be a ConstraintLayout.
                PlanBinding plan = new PlanBinding((ConstraintLayout) planView,
                        continueButton, topFrame, bottomFrame, badgeImage,
                        yearlyPlanLayout, monthlyPlanLayout, lifetimePlanLayout, monthlyPriceText, monthlyWeeklyPriceText,
                        yearlyWeeklyPriceText, lifetimePriceText, monthlySaveText, yearlySaveText, trialText,
                        yearlyPriceText);
                // A missing plan view throws before any outer view is looked up, so one call
                // reports at most one missing view.
                id = 2131296736;
                if ((ConstraintLayout) ViewFinder.findChildViewById(root, id) == null) {
                    break outer;
                }
                id = 2131296740;
                if ((LinearLayout) ViewFinder.findChildViewById(root, id) == null) {
                    break outer;
                }
                id = 2131296768;
                if ((ImageView) ViewFinder.findChildViewById(root, id) == null) {
                    break outer;
                }
                id = 2131297489;
                if ((TextView) ViewFinder.findChildViewById(root, id) == null) {
                    break outer;
                }
                id = 2131297490;
                if ((TextView) ViewFinder.findChildViewById(root, id) == null) {
                    break outer;
                }
                id = 2131297491;
                if ((TextView) ViewFinder.findChildViewById(root, id) == null) {
                    break outer;
                }
                id = 2131297492;
                if ((TextView) ViewFinder.findChildViewById(root, id) == null) {
                    break outer;
                }
                id = 2131297493;
                if ((TextView) ViewFinder.findChildViewById(root, id) == null) {
                    break outer;
                }
                id = 2131297506;
                TextView billingInfoText = (TextView) ViewFinder.findChildViewById(root, id);
                if (billingInfoText == null) {
                    break outer;
                }
                id = 2131297602;
                TextView policyLinkText = (TextView) ViewFinder.findChildViewById(root, id);
                if (policyLinkText == null) {
                    break outer;
                }
                id = 2131297664;
                TextView termsLinkText = (TextView) ViewFinder.findChildViewById(root, id);
                if (termsLinkText == null) {
                    break outer;
                }
                id = 2131297665;
                TextView storeHelpText = (TextView) ViewFinder.findChildViewById(root, id);
                if (storeHelpText == null) {
                    break outer;
                }
                id = 2131297692;
                TextView trialNoteText = (TextView) ViewFinder.findChildViewById(root, id);
                if (trialNoteText == null) {
                    break outer;
                }
                // Reached only when every lookup above found its view.
                return new PremiumBinding((NestedScrollView) root, plan,
                        billingInfoText, policyLinkText, termsLinkText, storeHelpText, trialNoteText);
            }
            // getResourceName throws Resources.NotFoundException if the id has no resource entry,
            // and that exception then replaces the NullPointerException.
            String resourceName = planView.getResources().getResourceName(planId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getLayoutId() {
        // Same layout resource that inflateBinding inflates; the two values must stay equal.
        return 2131493063;
    }

    /**
     * Each view gets a PlanClickListener carrying this holder and its own index, from 0 for the
     * continue button to 5 for the terms link, so the listener can tell which view was tapped.
     */
    @Override
    public final void setupViews() {
        ((PremiumBinding) binding).plan.continueButton.setOnClickListener(new PlanClickListener(this, 0));
        ((PremiumBinding) binding).plan.monthlyPlanLayout.setOnClickListener(new PlanClickListener(this, 1));
        ((PremiumBinding) binding).plan.lifetimePlanLayout.setOnClickListener(new PlanClickListener(this, 2));
        ((PremiumBinding) binding).plan.yearlyPlanLayout.setOnClickListener(new PlanClickListener(this, 3));
        ((PremiumBinding) binding).policyLinkText.setOnClickListener(new PlanClickListener(this, 4));
        ((PremiumBinding) binding).termsLinkText.setOnClickListener(new PlanClickListener(this, 5));

    }
}
