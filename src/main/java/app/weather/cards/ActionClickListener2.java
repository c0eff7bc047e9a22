/*
 * Handles taps on the purchase intro card's two controls and picks the action from the type fixed
 * at construction. Type 0 logs a home event and opens ThemeWidgetsActivity. Any other type looks
 * up the widget at the card's currentPage and, on API 26 and above, asks AppWidgetManager to pin
 * it, with a broadcast to WidgetReceiver as the callback. Below API 26, a non-zero type also falls
 * back to opening ThemeWidgetsActivity.
 */
package app.weather.cards;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.velreza.liveradar.weathermap.theme.ThemeWidgetsActivity;

import java.util.HashMap;


import widget.config.WidgetConfigs;
import widget.config.WidgetInfo;
import receiver.WidgetReceiver;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * 0 selects the theme-screen path and every other value selects the pin-widget path;
     * PurchaseIntroCard passes 0 and 1.
     */
    public final int type;
    public final PurchaseIntroCard owner;

    public ActionClickListener2(PurchaseIntroCard owner, int type) {
       this.type = type;
       this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
       PurchaseIntroCard owner = this.owner;
       switch (this.type) {
          case 0: {
             HashMap<String, String> mapTmp = new HashMap<>();
             Context context = owner.context;
             AppTrackingUtils.sendLogEventHome(context, "home_goto_widget", mapTmp);
             int defaultLayoutResId = ThemeWidgetsActivity.defaultLayoutResId;

             Intent intent = new Intent(context, ThemeWidgetsActivity.class);
             context.startActivity(intent);
             return;
          }
          default: {
             Context context = owner.context;
             // currentPage indexes WidgetConfigs.getWidgetInfos(). This lookup sits outside the
             // try, so an exception from it leaves onClick instead of being caught below.
             WidgetInfo widgetInfo = (WidgetInfo) WidgetConfigs.getWidgetInfos().get(owner.currentPage);

             int sdkInt = Build.VERSION.SDK_INT;
             // requestPinAppWidget exists only from API 26, so older devices take the else branch.
             if (sdkInt >= 26) {
               try {
                       Class widgetClass = widgetInfo.widgetClass;
                       ComponentName provider = new ComponentName(context, widgetClass);
                       Bundle extras = new Bundle();
                       extras.putInt("appWidgetPreview", widgetInfo.resId);
                       Intent widgetIntent = new Intent(context, WidgetReceiver.class);
                       // API 31 and above get a different PendingIntent flag value than older
                       // releases. The request code 123456 is fixed, so every pin request maps to
                       // the same PendingIntent for WidgetReceiver.
                       int pendingIntentFlags = sdkInt >= 31 ? 33554432 : 134217728;
                       final PendingIntent pendingIntent =
                              PendingIntent.getBroadcast(
                                      context,
                                      123456,
                                      widgetIntent,
                                      pendingIntentFlags
                              );

                       // The launcher shows its own pin prompt, and the broadcast is sent only if
                       // the widget is actually pinned.
                       AppWidgetManager.getInstance(context).requestPinAppWidget(provider, extras, pendingIntent);

               } catch (Exception e) {
                  // Failures in the pin request are only printed, and the tap then has no visible
                  // effect.
                  e.printStackTrace();
               }
             } else {
                int defaultLayoutResId = ThemeWidgetsActivity.defaultLayoutResId;
                final Intent intent = new Intent(context, ThemeWidgetsActivity.class);
                context.startActivity(intent);
             }
             return;
          }
       }
    }
}
