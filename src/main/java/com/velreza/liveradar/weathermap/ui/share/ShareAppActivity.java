/*
 * Shows an invite screen whose step indicator starts at a step stored under "KEY_SHARE_STEP".
 * Tapping the title shares a recommendation text through the system share chooser. initViews sets
 * activity, which onResume and shareApp both rely on.
 */
package com.velreza.liveradar.weathermap.ui.share;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.base.BaseAdsActivity;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.ui.customviews.step.StepView;

import app.binding.ToolbarStepBinding;

import prefs.Navigator;

import app.support.CommonUtils;

import androidx.viewbinding.ViewBinding;

import app.util.common.ViewFinder;

public class ShareAppActivity extends BaseAdsActivity {
    public static final int initialStep = 0;
    public ShareAppActivity activity;

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        // Same lookup pattern as other screens: id tracks the view being looked up, so the
        // exception names the first missing one.
        View view = inflater.inflate(2131492893, null, false);
        int id = 2131296837;
        TextView titleText = (TextView) ViewFinder.findChildViewById(view, 2131296837);
        if (titleText != null) {
            id = 2131297317;
            StepView stepView = (StepView) ViewFinder.findChildViewById(view, 2131297317);
            if (stepView != null) {
                id = 2131297396;
                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131297396);
                if (toolbar != null) {
                    return new ToolbarStepBinding((RelativeLayout) view, titleText, stepView, toolbar);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void handleBack() {
        finish();
    }

    @Override
    public final void initViews() {
        activity = this;
        // The step read from storage is passed to the step view with the flag set to true.
        int current_step = Navigator.readStoredInt(this, "KEY_SHARE_STEP");

        CommonUtils.logDebug("onViewCreated :: " + current_step);

        ((ToolbarStepBinding) binding).stepView.setStep(current_step, true);
    }

    @Override
    public final void initListeners() {
        ((ToolbarStepBinding) binding).toolbar.setNavigationOnClickListener(v -> finish());

        ((ToolbarStepBinding) binding).titleText.setOnClickListener(v -> shareApp());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Screen view tracking only runs once initViews has set activity.
        if (activity != null) {
            AppTrackingUtils.sendLogScreenView(activity, "invite_screen_view");
        }
    }

    /**
     * Builds the subject and body from string resources. The body ends with an HTML link, so it is
     * parsed as HTML and turned back into a plain string; the anchor tag is dropped and only its
     * text stays in the shared message.
     */
    public final void shareApp() {
        String subject = activity.getString(R.string.recommend_title);
        String body =     activity.getString(R.string.recommend_body)
                + " "
                +     activity.getString(R.string.app_name)
                + ": <a href=https://play.google.com/store/apps/details?id=com.velreza.liveradar.weathermap>https://play.google.com/store/apps/details?id=com.velreza.liveradar.weathermap. </a>";

        // FROM_HTML_MODE_COMPACT and this two-argument form need API level 24 or higher.
        Spanned spanned = Html.fromHtml(body, Html.FROM_HTML_MODE_COMPACT);

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, String.valueOf(spanned));
        // The plain text type matches EXTRA_TEXT being a plain String.
        sharingIntent.setType("text/plain");

        // Wrapping the intent in a chooser shows the app picker with the send_to title.
        activity.startActivity(Intent.createChooser(sharingIntent, activity.getString(R.string.send_to)));
    }

}
