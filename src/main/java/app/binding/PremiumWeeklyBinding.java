/*
 * Holds the weekly-plan screen's views: a scrolling root, a buy button made of a layout and an
 * image, a price text, link, continue and help texts, and a card leading to the other plans. Every
 * reference is stored once by the constructor and never reassigned or checked, so the builder must
 * pass all ten views in the declared order.
 */
package app.binding;

import android.view.View;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The weekly-plan view: buy button, price, links and the card to the other plans. */
public final class PremiumWeeklyBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final MaterialCardView otherPlansCard;
    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;
    public final ImageView buttonImage;
    /**
     * buyButton is a ConstraintLayout, not a Button, so click listeners attach to the layout.
     * firstFrame and secondFrame are distinct FrameLayouts kept as passed.
     */
    public final ConstraintLayout buyButton;
    public final TextView priceText;
    public final TextView linkText;
    public final TextView continueText;
    public final TextView helpText;

    public PremiumWeeklyBinding(NestedScrollView rootView, MaterialCardView otherPlansCard, FrameLayout firstFrame, FrameLayout secondFrame, ImageView buttonImage, ConstraintLayout buyButton, TextView priceText, TextView linkText, TextView continueText, TextView helpText) {
        this.rootView = rootView;
        this.otherPlansCard = otherPlansCard;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.buttonImage = buttonImage;
        this.buyButton = buyButton;
        this.priceText = priceText;
        this.linkText = linkText;
        this.continueText = continueText;
        this.helpText = helpText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
