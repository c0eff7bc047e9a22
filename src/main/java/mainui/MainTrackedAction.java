/*
 * Bundles a tab switch on the main screen with its tracking event and applies both in a single
 * call.
 */
package mainui;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import java.util.HashMap;

public final class MainTrackedAction {
    public final MainActivity activity;
    public final String eventName;
    public final String name;
    public final int index;
    public final boolean refresh;
    public final boolean showMessage;

    public MainTrackedAction(MainActivity activity, String eventName, String name, int index, boolean refresh, boolean showMessage) {
        this.activity = activity;
        this.eventName = eventName;
        this.name = name;
        this.index = index;
        this.refresh = refresh;
        this.showMessage = showMessage;
    }

    /**
     * The steps run in order: log, tab data, highlight, banner, bottom bar, menu. With refresh
     * true, showMessage false and the menu open, the banner is hidden, animateBottomBar gets true
     * and the menu is closed.
     */
    public final void applyChanges() {
        MainActivity mainActivity = this.activity;
        AppTrackingUtils.sendLogEventHome(mainActivity.context, this.eventName, new HashMap<String, String>());
        mainActivity.setTabsData(this.name, mainActivity.addressList);
        mainActivity.highlightTab(this.index);
        boolean z = this.refresh;
        mainActivity.updateBannerVisibility(!z);
        mainActivity.animateBottomBar(z || mainActivity.menuOpen);
        if (this.showMessage) {
            mainActivity.setMenuOpen(true);
        } else if (mainActivity.menuOpen) {
            mainActivity.setMenuOpen(false);
        }
    }
}
