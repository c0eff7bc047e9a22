/*
 * Click listener that routes each click on the icon-set rows and radio buttons to a selection on
 * IconSetFragment, chosen by index. Indices 0 and 3 select the first set, 1 and 4 the second, and
 * 2, 5 or any other value the third. Selecting only logs an event and sets the checked states; the
 * newly checked button's IconSetCheckListener then does the saving.
 */
package ui.iconset;

import android.content.Context;
import android.view.View;

import app.binding.IconSetFragmentBinding;

import com.core.adslib.sdk.common.track.AppTrackingUtils;

import java.util.HashMap;

public final class IconSetClickListener implements View.OnClickListener {
    public final int index;
    public final IconSetFragment fragment;

    @Override
    public final void onClick(View view) {
        IconSetFragment fragment2;
        IconSetFragment fragment3;
        switch (this.index) {
            case 0:
                fragment3 = this.fragment;
                fragment3.selectFirstIconSet();
                break;
            case 1:
            // The second set has no fragment method, so both of its indices log the SECOND event
            // here and check only rb2.
            case 4:
                fragment2 = this.fragment;
                Context context = fragment2.getContext();
                AppTrackingUtils.sendLogEventSettings(context, "setting_themes_click_item_icon_set_SECOND", new HashMap<>());
                ((IconSetFragmentBinding) fragment2.binding).rb1.setChecked(false);
                ((IconSetFragmentBinding) fragment2.binding).rb2.setChecked(true);
                ((IconSetFragmentBinding) fragment2.binding).rb3.setChecked(false);
                break;
            case 2:
                fragment3 = this.fragment;
                fragment3.selectThirdIconSet();
                break;
            case 3:
                fragment3 = this.fragment;
                fragment3.selectFirstIconSet();
                break;
            // Default covers index 5 and any index not listed above.
            default:
                fragment3 = this.fragment;
                fragment3.selectThirdIconSet();
                break;
        }
    }

    public IconSetClickListener(IconSetFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }
}
