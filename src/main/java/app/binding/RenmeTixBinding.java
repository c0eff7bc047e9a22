/*
 * Holds the views of the standalone sale screen, so its code can set prices, drive the countdown
 * and wire the close, action, option and restore controls through fields. The constructor stores
 * fifteen references in a fixed order without checks. Many share a type, so a wrong argument order
 * compiles but wires the wrong view. The countdown is split into hoursText, minutesText and
 * secondsText.
 */
package app.binding;

import android.view.View;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The standalone sale screen: prices, countdown, buy and restore buttons. */
public final class RenmeTixBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * The controls have different types: closeButton is an ImageButton, actionButton and
     * restoreButton are TextViews, and optionButton is a MaterialCardView. All of them take click
     * listeners as Views.
     */
    public final ImageButton closeButton;
    public final TextView actionButton;
    public final MaterialCardView optionButton;
    public final TextView restoreButton;
    public final ImageView imageView;
    public final ImageView bannerView;
    public final ConstraintLayout bannerContainer;
    public final TextView hoursText;
    public final TextView minutesText;
    public final TextView termsText;
    public final TextView oldPriceText;
    public final TextView priceText;
    public final TextView secondsText;
    public final TextView labelText;

    public RenmeTixBinding(ConstraintLayout rootView, ImageButton closeButton, TextView actionButton, MaterialCardView optionButton, TextView restoreButton, ImageView imageView, ImageView bannerView, ConstraintLayout bannerContainer, TextView hoursText, TextView minutesText, TextView termsText, TextView oldPriceText, TextView priceText, TextView secondsText, TextView labelText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.optionButton = optionButton;
        this.restoreButton = restoreButton;
        this.imageView = imageView;
        this.bannerView = bannerView;
        this.bannerContainer = bannerContainer;
        this.hoursText = hoursText;
        this.minutesText = minutesText;
        this.termsText = termsText;
        this.oldPriceText = oldPriceText;
        this.priceText = priceText;
        this.secondsText = secondsText;
        this.labelText = labelText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
