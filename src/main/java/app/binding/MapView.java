/*
 * Holds the views of a sale panel: price texts, countdown texts, a buy button and link texts. The
 * constructor only stores the thirteen references it is given, in a fixed order, and looks up or
 * checks nothing, so the caller must supply views from one inflated layout.
 */
package app.binding;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The sale view of the premium screen: prices, countdown, buy button and links. */
public final class MapView implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView linkText;
    public final TextView policyText;
    public final ImageView discountImage;
    public final ImageView buttonImage;
    /**
     * buyButton is a ConstraintLayout, not a Button, so click listeners attach to the layout
     * itself.
     */
    public final ConstraintLayout buyButton;
    /**
     * The countdown is split across hoursText, minutesText and secondsText, so a timer must write
     * all three on each tick to keep them consistent.
     */
    public final TextView hoursText;
    public final TextView minutesText;
    public final TextView helpText;
    public final TextView oldPriceText;
    public final TextView salePriceText;
    public final TextView secondsText;
    public final TextView unitText;

    public MapView(ConstraintLayout rootView, TextView linkText, TextView policyText, ImageView discountImage, ImageView buttonImage, ConstraintLayout buyButton, TextView hoursText, TextView minutesText, TextView helpText, TextView oldPriceText, TextView salePriceText, TextView secondsText, TextView unitText) {
        this.rootView = rootView;
        this.linkText = linkText;
        this.policyText = policyText;
        this.discountImage = discountImage;
        this.buttonImage = buttonImage;
        this.buyButton = buyButton;
        this.hoursText = hoursText;
        this.minutesText = minutesText;
        this.helpText = helpText;
        this.oldPriceText = oldPriceText;
        this.salePriceText = salePriceText;
        this.secondsText = secondsText;
        this.unitText = unitText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
