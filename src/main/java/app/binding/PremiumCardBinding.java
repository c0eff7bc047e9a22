/*
 * Holds the views of a sale card as fields fixed at construction. The constructor takes eleven
 * references in a set order and checks none of them. Several share a type, so the builder must
 * match each position. The countdown is kept as three separate texts that a timer must update
 * together, while originalPriceText and salePriceText hold the two prices.
 */
package app.binding;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The sale card: badge, prices, period and the countdown. */
public final class PremiumCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout cardLayout;
    public final ImageView discountIcon;
    public final ImageView headerImage;
    /**
     * contentLayout and cardLayout are distinct ConstraintLayouts, and getRoot returns neither,
     * only rootView.
     */
    public final ConstraintLayout contentLayout;
    public final TextView hoursText;
    public final TextView minutesText;
    public final TextView originalPriceText;
    public final TextView salePriceText;
    public final TextView secondsText;
    public final TextView periodText;

    public PremiumCardBinding(ConstraintLayout rootView, ConstraintLayout cardLayout, ImageView discountIcon, ImageView headerImage, ConstraintLayout contentLayout, TextView hoursText, TextView minutesText, TextView originalPriceText, TextView salePriceText, TextView secondsText, TextView periodText) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.discountIcon = discountIcon;
        this.headerImage = headerImage;
        this.contentLayout = contentLayout;
        this.hoursText = hoursText;
        this.minutesText = minutesText;
        this.originalPriceText = originalPriceText;
        this.salePriceText = salePriceText;
        this.secondsText = secondsText;
        this.periodText = periodText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
