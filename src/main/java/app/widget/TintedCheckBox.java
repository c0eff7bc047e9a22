/*
 * Check box that can tint its button with colors derived from the Material theme.
 * setUseMaterialThemeColors applies or removes a ColorStateList that is built once and cached in
 * tintList. onAttachedToWindow reapplies that tint when the flag is on but no button tint is set.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.velreza.liveradar.weathermap.R;

public final class TintedCheckBox extends AppCompatCheckBox {
    /**
     * Lists the four enabled/checked combinations. Their order must match the color array built in
     * getMaterialThemeColorsTintList, because ColorStateList pairs states and colors by index.
     */
    public static final int[][] stateSets = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    /**
     * Built on first use and reused after that, so the theme colors are read only once per view.
     */
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public TintedCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.tintList == null) {
            int[] iArr = new int[4];
            int checkedColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int uncheckedColor = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int baseColor = MaterialColors.getColor(this, R.attr.colorSurface);
            int[][] iArr2 = stateSets;
            // Each color is layered over colorSurface. Checked-enabled uses colorControlActivated
            // at full alpha, unchecked-enabled uses colorOnSurface at 0.54, and both disabled
            // states use colorOnSurface at 0.38.
            iArr[0] = MaterialColors.layer(baseColor, checkedColor, 1.0f);
            iArr[1] = MaterialColors.layer(baseColor, uncheckedColor, 0.54f);
            iArr[2] = MaterialColors.layer(baseColor, uncheckedColor, 0.38f);
            iArr[3] = MaterialColors.layer(baseColor, uncheckedColor, 0.38f);
            this.tintList = new ColorStateList(iArr2, iArr);
        }
        return this.tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the cached theme tint only when the flag is on and the button tint is null at
        // attach time.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean z) {
        this.useMaterialThemeColors = z;
        if (z) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off removes the button tint, but the cached list is kept for later
            // reuse.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
