/*
 * Routes clicks on the main screen by the kind fixed at construction. Kind 1 logs a premium click
 * and opens the premium screen, and every other kind switches MainActivity to a tab. One instance
 * is made per clickable view, so the kind alone decides what a click does.
 */
package mainui;

import android.view.View;

import databinding.ActivityTabs2Binding;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;
import com.velreza.liveradar.weathermap.ui.premium.PremiumActivity;

import java.util.HashMap;

public final class MainClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            // Kind 0 selects tab 4, and kinds 2 to 4 select a tab two lower than the kind: kind 2
            // selects tab 0, kind 3 tab 1 and kind 4 tab 2.
            case 0: {
                int state = MainActivity.DEFAULT_VALUE;
                mainActivity.selectTab(4);
                return;
            }
            case 1:
                // The bottom frame is disabled before the premium screen starts, and nothing in
                // this listener enables it again.
                AppTrackingUtils.sendLogEventHome(mainActivity.context, "home_click_premium_top", new HashMap<>());
                ((ActivityTabs2Binding) mainActivity.binding).bottomFrame.setEnabled(false);
                mainActivity.startActivity(PremiumActivity.createIntent(mainActivity.context, "iap_in_app_screen", true));
                return;
            case 2: {
                int state = MainActivity.DEFAULT_VALUE;
                mainActivity.selectTab(0);
                return;
            }
            case 3: {
                int state = MainActivity.DEFAULT_VALUE;
                mainActivity.selectTab(1);
                return;
            }
            case 4: {
                int state = MainActivity.DEFAULT_VALUE;
                mainActivity.selectTab(2);
                return;
            }
            // Any kind outside 0 to 4, for example 5, falls here and selects tab 3.
            default: {
                int state = MainActivity.DEFAULT_VALUE;
                mainActivity.selectTab(3);
                return;
            }
        }
    }
}
