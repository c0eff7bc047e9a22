/*
 * Handles taps on the action-card buttons. Code 0 logs a share event, then shares the app directly
 * or opens ShareAppActivity, depending on AppChecks.shouldShareDirectly. Any other code logs a
 * rate event and opens the store listing through a market URI. It falls back to a web address when
 * no app handles that URI. Activities are started with the owner's stored context field.
 */
package app.weather.cards;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.velreza.liveradar.weathermap.ui.share.ShareAppActivity;

import java.util.HashMap;

import navigation.Navigator;
import app.util.checks.AppChecks;

public final class ActionClickListener implements View.OnClickListener  {

    // 0 -> share the app, anything else -> rate the app
    public final int actionType;
    /**
     * Supplies the view context used for event logging and the stored context used to start
     * activities.
     */
    public final ActionButtonsItem owner;

    public ActionClickListener(ActionButtonsItem owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch(actionType) {
            case 0: {
                AppTrackingUtils.sendLogEventHome(owner.getContext(),"home_action_share_app", new HashMap<>());
                Context context = owner.context;
                // The check runs on every click, so its answer can differ between taps.
                if (AppChecks.shouldShareDirectly(context)) {
                    Navigator.shareApp(context);
                } else {
                    context.startActivity(new Intent(context, ShareAppActivity.class));
                }
                return;
            }
            default: {
                AppTrackingUtils.sendLogEventHome(owner.getContext(),"home_action_rate_app", new HashMap<>());
                Context context = owner.context;
                // Only ActivityNotFoundException is caught, which is thrown when no installed app
                // can handle the market URI.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.velreza.liveradar.weathermap")));
                } catch (ActivityNotFoundException e) {
                    // no store app installed, fall back to the web page
                    context.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.velreza.liveradar.weathermap")));
                }
                return;
            }
        }
    }
}
