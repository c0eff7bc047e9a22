/*
 * Builds the single-plan weekly offer page of the premium screen on top of BindingFrameView.
 * inflateBinding inflates the layout, checks every required child view and wraps the kept ones in
 * a PremiumWeeklyBinding. attachToActivity fills the help text, the weekly price sentence and the
 * continue label from the IAP model. setupViews wires the buy button, link text and other-plans
 * card to WeeklyClickListener, which reads model and activity to start the weekly purchase or to
 * swap in PremiumPlanHolder.
 */
package app.premium2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.base.BindingFrameView;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.core.adslib.sdk.iap.inapp.model.IAPModel;
import com.google.android.material.card.MaterialCardView;
import com.velreza.liveradar.weathermap.ui.premium.PremiumActivity;

import app.binding.PremiumWeeklyBinding;
import helper.AppHelper;

public final class PremiumWeeklyView extends BindingFrameView {
    /**
     * May be null; attachToActivity then only sets the help text, and WeeklyClickListener still
     * passes this value on to PremiumPlanHolder.
     */
    public final IAPModel model;
    /**
     * The hosting screen, read by WeeklyClickListener to buy, open the link or replace the
     * container content.
     */
    public final PremiumActivity activity;

    /**
     * Constructor
     *
     * @param activity the activity
     * @param model    the IAP model
     */
    public PremiumWeeklyView(PremiumActivity activity, IAPModel model) {
        super(activity);
        this.model = model;
        this.activity = activity;
        // Called last, so model and activity are already set for any code in this class that it
        // reaches.
        inflateLayout();
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        // Inflated without a parent. The root must be a NestedScrollView because it is cast to one
        // for the binding.
        View view = inflater.inflate(2131493070, null, false);
        // id of the view currently looked up, reported if it is missing
        int missingId = 2131296459;
        // missingId is updated before each lookup, so at the first null the chain ends and the
        // exception below names that view. Several views are checked only for presence and are not
        // kept in the binding.
        if ((MaterialCardView) ViewBindings.findChildViewById(view, 2131296459) != null) {
            missingId = 2131296414;
            MaterialCardView otherPlansCard = (MaterialCardView) ViewBindings.findChildViewById(view, 2131296414);
            if (otherPlansCard != null) {
                missingId = 2131296502;
                FrameLayout firstFrame = (FrameLayout) ViewBindings.findChildViewById(view, 2131296502);
                if (firstFrame != null) {
                    missingId = 2131296738;
                    FrameLayout secondFrame = (FrameLayout) ViewBindings.findChildViewById(view, 2131296738);
                    if (secondFrame != null) {
                        missingId = 2131296740;
                        if ((LinearLayout) ViewBindings.findChildViewById(view, 2131296740) != null) {
                            missingId = 2131296773;
                            ImageView buttonImage = (ImageView) ViewBindings.findChildViewById(view, 2131296773);
                            if (buttonImage != null) {
                                missingId = 2131296918;
                                if ((RelativeLayout) ViewBindings.findChildViewById(view, 2131296918) != null) {
                                    missingId = 2131296921;
                                    ConstraintLayout buyButton = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131296921);
                                    if (buyButton != null) {
                                        missingId = 2131297383;
                                        if ((TextView) ViewBindings.findChildViewById(view, 2131297383) != null) {
                                            missingId = 2131297489;
                                            if ((TextView) ViewBindings.findChildViewById(view, 2131297489) != null) {
                                                missingId = 2131297490;
                                                if ((TextView) ViewBindings.findChildViewById(view, 2131297490) != null) {
                                                    missingId = 2131297491;
                                                    if ((TextView) ViewBindings.findChildViewById(view, 2131297491) != null) {
                                                        missingId = 2131297492;
                                                        if ((TextView) ViewBindings.findChildViewById(view, 2131297492) != null) {
                                                            missingId = 2131297493;
                                                            if ((TextView) ViewBindings.findChildViewById(view, 2131297493) != null) {
                                                                missingId = 2131297506;
                                                                TextView priceText = (TextView) ViewBindings.findChildViewById(view, 2131297506);
                                                                if (priceText != null) {
                                                                    missingId = 2131297600;
                                                                    if ((TextView) ViewBindings.findChildViewById(view, 2131297600) != null) {
                                                                        missingId = 2131297602;
                                                                        TextView linkText = (TextView) ViewBindings.findChildViewById(view,
                                                                                2131297602);
                                                                        if (linkText != null) {
                                                                            missingId = 2131297613;
                                                                            if ((TextView) ViewBindings.findChildViewById(view, 2131297613)
                                                                                    != null) {
                                                                                missingId = 2131297627;
                                                                                TextView continueText = (TextView) ViewBindings.findChildViewById(view,
                                                                                        2131297627);
                                                                                if (continueText != null) {
                                                                                    missingId = 2131297665;
                                                                                    TextView helpText = (TextView) ViewBindings.findChildViewById(view,
                                                                                            2131297665);
                                                                                    if (helpText != null) {
                                                                                        missingId = 2131297692;
                                                                                        if ((TextView) ViewBindings.findChildViewById(view, 2131297692)
                                                                                                != null) {
                                                                                            // The root and the nine child views passed here are
                                                                                            // the only ones this class and WeeklyClickListener
                                                                                            // reach through the binding.
                                                                                            return new PremiumWeeklyBinding((NestedScrollView) view,
                                                                                                    otherPlansCard, firstFrame, secondFrame,
                                                                                                    buttonImage, buyButton, priceText,
                                                                                                    linkText, continueText, helpText);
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
        }
        // Reached only after a failed lookup. The resource name of missingId goes into the
        // message, and the exception stops inflation.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getLayoutId() {
        // Must name the same layout that inflateBinding inflates.
        return 2131493070;
    }

    @Override
    public final void attachToActivity(Context ctx) {
        // The superclass step runs first. The help text is set before the null check on model, so
        // it appears even without a model.
        super.attachToActivity(ctx);
        ((PremiumWeeklyBinding) binding).helpText.setText(
                Html.fromHtml(AppHelper.buildPlayStoreHelpText(ctx), Html.FROM_HTML_MODE_COMPACT),
                TextView.BufferType.SPANNABLE);

        if (model == null) return;
        TextView actionPrice = ((PremiumWeeklyBinding) binding).priceText;
        Context context = this.activity;

        // The price sentence joins string resources around the weekly price of the model. It is
        // rendered as compact HTML, so markup in those resources takes effect.
        String textTrialWeek = context.getString(2131886548) + " " + context.getString(2131886629) + " " + model.priceSubscriptionWeekly;
        String textWeek = context.getString(2131886629) + " " + model.priceSubscriptionWeekly;

        String actionPriceTrialWeek = textTrialWeek + ". " + context.getString(2131886320);
        String actionPriceWeek = context.getString(2131886548) + " " + textWeek + ". " + context.getString(2131886320);
        // Sets the price sentence, then the continue label, whose string resource depends on
        // isHasTrial.
        actionPrice.setText(Html.fromHtml(model.isHasTrial ? actionPriceTrialWeek : actionPriceWeek, Html.FROM_HTML_MODE_COMPACT), TextView.BufferType.SPANNABLE);
        ((PremiumWeeklyBinding) binding).continueText.setText(context.getString(model.isHasTrial ? 2131886570 : 2131886575));

        PremiumWeeklyBinding weeklyBinding = (PremiumWeeklyBinding) binding;
        // Passes the button image and buy button of the binding, as PremiumDiscountView does for
        // its own pair.
        AppHelper.addGlobalLayoutListener(weeklyBinding.buttonImage, weeklyBinding.buyButton);
    }

    /**
     * Types 0, 1 and 2 route the buy button, link text and other-plans card to the weekly
     * purchase, link and plan-list branches of WeeklyClickListener.
     */
    @Override
    public final void setupViews() {
        ((PremiumWeeklyBinding) binding).buyButton.setOnClickListener(new WeeklyClickListener(this, 0));
        ((PremiumWeeklyBinding) binding).linkText.setOnClickListener(new WeeklyClickListener(this, 1));
        ((PremiumWeeklyBinding) binding).otherPlansCard.setOnClickListener(new WeeklyClickListener(this, 2));
    }
}
