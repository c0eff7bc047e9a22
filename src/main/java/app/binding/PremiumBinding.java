/*
 * Holds the plan screen's scrolling root, the nested PlanBinding and the footer texts. plan is
 * itself a binding, not a view, so the plan cards are reached through it, for example
 * plan.yearlyPlanLayout. Both bindings should come from the same inflated screen.
 */
package app.binding;

import android.view.View;

import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The plan screen: the plan cards and the billing, policy, terms and store texts. */
public final class PremiumBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final PlanBinding plan;
    public final TextView billingInfoText;
    public final TextView policyLinkText;
    public final TextView termsLinkText;
    public final TextView storeHelpText;
    /**
     * trialNoteText is separate from plan.trialText, so a trial message shown in both places needs
     * both set.
     */
    public final TextView trialNoteText;

    public PremiumBinding(NestedScrollView rootView, PlanBinding plan, TextView billingInfoText, TextView policyLinkText, TextView termsLinkText, TextView storeHelpText, TextView trialNoteText) {
        this.rootView = rootView;
        this.plan = plan;
        this.billingInfoText = billingInfoText;
        this.policyLinkText = policyLinkText;
        this.termsLinkText = termsLinkText;
        this.storeHelpText = storeHelpText;
        this.trialNoteText = trialNoteText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
