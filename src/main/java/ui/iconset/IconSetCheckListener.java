/*
 * Listens for a check change on one of the three icon-set radio buttons and, when that button
 * becomes checked, calls IconSetFragment.saveIconSet with the type chosen by index.
 */
package ui.iconset;

import android.widget.CompoundButton;

public final class IconSetCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final IconSetFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        IconSetFragment fragment2;
        // Index 0 saves type 0 and index 1 saves type 1; any other index falls to default and
        // saves 2, so index 7 also saves 2. An uncheck event saves nothing.
        switch (this.index) {
            case 0:
                fragment2 = this.fragment;
                if (isChecked) {
                    fragment2.saveIconSet(0);
                    return;
                }
                return;
            case 1:
                fragment2 = this.fragment;
                if (isChecked) {
                    fragment2.saveIconSet(1);
                    return;
                }
                return;
            default:
                fragment2 = this.fragment;
                if (isChecked) {
                    fragment2.saveIconSet(2);
                    return;
                }
                return;
        }
    }

    public IconSetCheckListener(IconSetFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }
}
