/*
 * Shows a timed sale offer with a countdown, prices, a terms link and a restore action. initViews
 * asks for the sale products with a RenmeTixCallback, fills the clock once with a three-hour
 * value, styles the price and restore texts and starts a SaleCountdownTimer. updateCountdown
 * writes hours, minutes and seconds into the bound text views. Clicks on four views go to one
 * RenmeTixClickListener type, told apart by an index. Back restarts the app through MainActivity,
 * and onDestroy cancels the timer so it cannot tick after the screen is gone.
 */
package com.velreza.liveradar.weathermap.ui.premium;

import app.binding.RenmeTixBinding;
import app.sale.RenmeTixCallback;
import app.sale.RenmeTixClickListener;
import app.sale.SaleCountdownTimer;
import app.ui.base.BaseAdsActivity;
import app.util.common.ViewFinder;

import androidx.viewbinding.ViewBinding;

import helper.AppHelper;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.core.adslib.sdk.iap.inapp.model.IAPSaleModel;
import com.core.adslib.sdk.iap.inapp.util.QonVersionSaleUtils;
import com.google.android.material.card.MaterialCardView;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

public class RenmeTixActivity extends BaseAdsActivity {
    public RenmeTixActivity activity;
    /**
     * Holds at most one running timer; initViews cancels any earlier one before starting a new
     * one, and onDestroy cancels it and sets it to null.
     */
    public SaleCountdownTimer countDownTimer;

    /**
     * Starts as a default model, so it is never null before any product result arrives.
     */
    public IAPSaleModel saleModel = new IAPSaleModel();
    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        // As in the other bindings, missingId is updated before each lookup so the exception names
        // the first missing view.
        View view = layoutInflater.inflate(2131492905, null, false);
        int missingId = 2131296440;
        ImageButton closeButton = (ImageButton) ViewFinder.findChildViewById(view, 2131296440);
        if (closeButton != null) {
            missingId = 2131296496;
            TextView actionButton = (TextView) ViewFinder.findChildViewById(view, 2131296496);
            if (actionButton != null) {
                missingId = 2131296503;
                MaterialCardView optionButton = (MaterialCardView) ViewFinder.findChildViewById(view, 2131296503);
                if (optionButton != null) {
                    missingId = 2131296508;
                    TextView restoreButton = (TextView) ViewFinder.findChildViewById(view, 2131296508);
                    if (restoreButton != null) {
                        missingId = 2131296578;
                        // Some of these checks only require a view to exist; those views are not
                        // passed into the binding.
                        if ((LinearLayout) ViewFinder.findChildViewById(view, 2131296578) != null) {
                            missingId = 2131296737;
                            if ((LinearLayout) ViewFinder.findChildViewById(view, 2131296737) != null) {
                                missingId = 2131296763;
                                ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, 2131296763);
                                if (imageView != null) {
                                    missingId = 2131296771;
                                    ImageView bannerView = (ImageView) ViewFinder.findChildViewById(view, 2131296771);
                                    if (bannerView != null) {
                                        missingId = 2131296917;
                                        ConstraintLayout bannerContainer =
                                                (ConstraintLayout) ViewFinder.findChildViewById(view, 2131296917);
                                        if (bannerContainer != null) {
                                            missingId = 2131296920;
                                            if ((LinearLayout) ViewFinder.findChildViewById(view, 2131296920) != null) {
                                                // The root must be a ConstraintLayout; any other
                                                // root type fails this cast.
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                missingId = 2131297493;
                                                if ((TextView) ViewFinder.findChildViewById(view, 2131297493) != null) {
                                                    missingId = 2131297508;
                                                    TextView hoursText = (TextView) ViewFinder.findChildViewById(view, 2131297508);
                                                    if (hoursText != null) {
                                                        missingId = 2131297546;
                                                        TextView minutesText = (TextView) ViewFinder.findChildViewById(view, 2131297546);
                                                        if (minutesText != null) {
                                                            missingId = 2131297562;
                                                            TextView termsText = (TextView) ViewFinder.findChildViewById(view, 2131297562);
                                                            if (termsText != null) {
                                                                missingId = 2131297583;
                                                                TextView oldPriceText = (TextView) ViewFinder.findChildViewById(view, 2131297583);
                                                                if (oldPriceText != null) {
                                                                    missingId = 2131297592;
                                                                    TextView priceText = (TextView) ViewFinder.findChildViewById(view,
                                                                            2131297592);
                                                                    if (priceText != null) {
                                                                        missingId = 2131297608;
                                                                        TextView secondsText = (TextView) ViewFinder.findChildViewById(view,
                                                                                2131297608);
                                                                        if (secondsText != null) {
                                                                            missingId = 2131297610;
                                                                            if ((TextView) ViewFinder.findChildViewById(view, 2131297610)
                                                                                    != null) {
                                                                                missingId = 2131297626;
                                                                                if ((TextView) ViewFinder.findChildViewById(view, 2131297626)
                                                                                        != null) {
                                                                                    missingId = 2131297740;
                                                                                    TextView labelText = (TextView) ViewFinder.findChildViewById(view,
                                                                                            2131297740);
                                                                                    if (labelText != null) {
                                                                                        missingId = 2131297743;
                                                                                        if ((TextView) ViewFinder.findChildViewById(view, 2131297743)
                                                                                                != null) {
                                                                                            return new RenmeTixBinding(root, closeButton,
                                                                                                    actionButton, optionButton, restoreButton,
                                                                                                    imageView, bannerView, bannerContainer,
                                                                                                    hoursText, minutesText, termsText,
                                                                                                    oldPriceText, priceText, secondsText,
                                                                                                    labelText);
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
        // Reached only when some lookup returned null; getResourceName turns the remembered ID
        // into its resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void handleBack() {
        // Back does not just finish this screen; it rebuilds the app from MainActivity and ends
        // the process.
        restartApp();
    }

    @Override
    public final void initViews() {
        activity = this;
        QonVersionSaleUtils.getListProduct(this, new RenmeTixCallback(this));
        // Fills the clock before the timer's first tick: 10800000 ms gives 03, 00 and 00.
        updateCountdown(10800000L);
        RenmeTixBinding saleBinding = (RenmeTixBinding) binding;
        // Links the banner image to its container through a global layout listener.
        AppHelper.addGlobalLayoutListener(saleBinding.bannerView, saleBinding.bannerContainer);


        // ORing the flag keeps the view's existing paint flags while adding the strikethrough; the
        // restore text below gets an underline the same way.
        saleBinding.oldPriceText.setPaintFlags(saleBinding.oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        saleBinding.termsText.setLinksClickable(true);
        // Without LinkMovementMethod, links in the HTML text would be drawn but would not respond
        // to taps.
        saleBinding.termsText.setMovementMethod(LinkMovementMethod.getInstance());
        saleBinding.termsText.setText(Html.fromHtml(AppHelper.buildPlayStoreHelpText(activity),
                Html.FROM_HTML_MODE_LEGACY));
        saleBinding.restoreButton.setPaintFlags(saleBinding.restoreButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Cancelling first keeps two timers from writing to the same text views if initViews runs
        // again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new SaleCountdownTimer(this);
        countDownTimer.start();



    }

    @Override
    public final void initListeners() {
        RenmeTixBinding saleBinding = (RenmeTixBinding) binding;
        // The index passed to each listener tells it which of the four views was clicked.
        saleBinding.closeButton.setOnClickListener(new RenmeTixClickListener(this,0));
        saleBinding.optionButton.setOnClickListener(new RenmeTixClickListener(this,1));
        saleBinding.restoreButton.setOnClickListener(new RenmeTixClickListener(this,2));
        saleBinding.actionButton.setOnClickListener(new RenmeTixClickListener(this,3));
    }
    /**
     * Clearing the task makes MainActivity the only activity left, and single-top reuses it if it
     * is already on top.
     */
    public final void restartApp() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
        // Ends the whole process right after the start request and finish, so nothing after this
        // line runs.
        Runtime.getRuntime().exit(0);
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancel and drop the timer so no tick reaches this screen after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    public final void updateCountdown(long millisUntilFinished) {
        // Each unit wraps at its limit; for example 90061000 ms is 25 h 1 min 1 s, shown as 01, 01
        // and 01, because hours wrap at 24.
        long hours = (millisUntilFinished / (1000 * 60 * 60)) % 24;
        long minutes = (millisUntilFinished / (1000 * 60)) % 60;
        long seconds = (millisUntilFinished / 1000) % 60;
        // Returns without change while the binding is not yet set.
        if (binding != null) {
            RenmeTixBinding saleBinding = (RenmeTixBinding) binding;
            saleBinding.hoursText.setText(String.format("%02d", hours));
            saleBinding.minutesText.setText(String.format("%02d", minutes));
            saleBinding.secondsText.setText(String.format("%02d", seconds));
        }
    }
}
