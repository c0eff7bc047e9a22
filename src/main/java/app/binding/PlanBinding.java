/*
 * Gives typed access to the plan chooser's views: three plan containers, their price and saving
 * texts, a trial text, a badge and a continue button. The constructor stores sixteen references
 * positionally with no checks. Most parameters share a type (ConstraintLayout, FrameLayout,
 * TextView), so swapping two arguments still compiles but puts a price or container in the wrong
 * field. The builder must therefore keep the declared order. getRoot returns the outer
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The plan cards: yearly, monthly and lifetime, with prices, savings and the continue button. */
public final class PlanBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout continueButton;
    public final FrameLayout topFrame;
    public final FrameLayout bottomFrame;
    public final ImageView badgeImage;
    /**
     * yearlyPlanLayout is a ConstraintLayout while the monthly and lifetime containers are
     * FrameLayouts, so code handling all three together should treat them as View.
     */
    public final ConstraintLayout yearlyPlanLayout;
    public final FrameLayout monthlyPlanLayout;
    public final FrameLayout lifetimePlanLayout;
    public final TextView monthlyPriceText;
    /**
     * The monthly and yearly plans each have a weekly-price text beside the full price; the
     * lifetime plan has only lifetimePriceText.
     */
    public final TextView monthlyWeeklyPriceText;
    public final TextView yearlyWeeklyPriceText;
    public final TextView lifetimePriceText;
    public final TextView monthlySaveText;
    public final TextView yearlySaveText;
    public final TextView trialText;
    public final TextView yearlyPriceText;

    public PlanBinding(ConstraintLayout rootView, ConstraintLayout continueButton, FrameLayout topFrame, FrameLayout bottomFrame, ImageView badgeImage, ConstraintLayout yearlyPlanLayout, FrameLayout monthlyPlanLayout, FrameLayout lifetimePlanLayout, TextView monthlyPriceText, TextView monthlyWeeklyPriceText, TextView yearlyWeeklyPriceText, TextView lifetimePriceText, TextView monthlySaveText, TextView yearlySaveText, TextView trialText, TextView yearlyPriceText) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.badgeImage = badgeImage;
        this.yearlyPlanLayout = yearlyPlanLayout;
        this.monthlyPlanLayout = monthlyPlanLayout;
        this.lifetimePlanLayout = lifetimePlanLayout;
        this.monthlyPriceText = monthlyPriceText;
        this.monthlyWeeklyPriceText = monthlyWeeklyPriceText;
        this.yearlyWeeklyPriceText = yearlyWeeklyPriceText;
        this.lifetimePriceText = lifetimePriceText;
        this.monthlySaveText = monthlySaveText;
        this.yearlySaveText = yearlySaveText;
        this.trialText = trialText;
        this.yearlyPriceText = yearlyPriceText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
