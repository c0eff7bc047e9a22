/*
 * Holds the sale dialog's views: price and discount texts, an hour, minute and second countdown, a
 * duration text, terms texts, a close image and a continue card. The constructor stores fifteen
 * references positionally with no checks, so the builder must keep the declared order. Field names
 * do not always match types, for example scrollView1 is an ImageView and scrollView2 a
 * ConstraintLayout, so go by the declared type.
 */
package app.binding;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The sale dialog: prices, countdown, badge, buy and close buttons, terms. */
public final class RenmeTixDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView btnTerm;
    /**
     * continueBtn is a MaterialCardView and closeBtn an ImageView, so both take click listeners as
     * plain Views rather than Buttons.
     */
    public final MaterialCardView continueBtn;
    public final TextView paymentTermsTxt;
    public final ImageView closeBtn;
    public final ImageView scrollView1;
    public final ConstraintLayout scrollView2;
    public final ImageView bucketIcon;
    /**
     * hour, minute and second are three separate texts, so a countdown tick must set all three.
     */
    public final TextView hour;
    public final TextView minute;
    public final TextView linkGgf;
    public final TextView priceTxt;
    public final TextView discountTxt;
    public final TextView second;
    public final TextView durationTxt;

    public RenmeTixDialogBinding(ConstraintLayout rootView, TextView btnTerm, MaterialCardView continueBtn, TextView paymentTermsTxt, ImageView closeBtn, ImageView scrollView1, ConstraintLayout scrollView2, ImageView bucketIcon, TextView hour, TextView minute, TextView linkGgf, TextView priceTxt, TextView discountTxt, TextView second, TextView durationTxt) {
        this.rootView = rootView;
        this.btnTerm = btnTerm;
        this.continueBtn = continueBtn;
        this.paymentTermsTxt = paymentTermsTxt;
        this.closeBtn = closeBtn;
        this.scrollView1 = scrollView1;
        this.scrollView2 = scrollView2;
        this.bucketIcon = bucketIcon;
        this.hour = hour;
        this.minute = minute;
        this.linkGgf = linkGgf;
        this.priceTxt = priceTxt;
        this.discountTxt = discountTxt;
        this.second = second;
        this.durationTxt = durationTxt;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
