/*
 * Writes the accepted flag to preferences before posting AppEvent 14 on the default EventBus.
 * Subscribers that react to the event therefore already find the flag set.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import events.AppEvent;
import prefs.PreferencesHelper;

/**
 * Told by the launcher that a widget pinned from the currently tab was added: the widget offer is
 * accepted, and event 14 lets the weather cards hide it.
 */
public final class WidgetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PreferencesHelper.getInstance().putBoolean("KEY_APP_WIDGET_ACCEPT", true);
        EventBus.getDefault().post(new AppEvent(14));
    }
}
