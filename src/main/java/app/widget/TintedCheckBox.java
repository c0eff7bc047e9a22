package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import weather.forecast.ui.ThemeUtils;
import tint.ViewTintHelper;
import widget.CompoundButtonBase;

public final class TintedCheckBox extends CompoundButtonBase {
    /**
     * Order matters: ColorStateList uses the first set that matches. The colors built in
     * getMaterialThemeColorsTintList follow this order: enabled+checked, enabled+unchecked,
     * disabled+checked, disabled+unchecked.
     */
    public static final int[][] stateSets = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public TintedCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached, so theme colors resolved on the first call are reused afterwards.
        if (this.tintList == null) {
            int[] iArr = new int[4];
            int checkedColor = ThemeUtils.resolveColor(this, 2130903331);
            int uncheckedColor = ThemeUtils.resolveColor(this, 2130903350);
            int baseColor = ThemeUtils.resolveColor(this, 2130903373);
            int[][] iArr2 = stateSets;
            iArr[0] = ThemeUtils.blend(1.0f, baseColor, checkedColor);
            iArr[1] = ThemeUtils.blend(0.54f, baseColor, uncheckedColor);
            // Both disabled states get the same color whether checked or not.
            iArr[2] = ThemeUtils.blend(0.38f, baseColor, uncheckedColor);
            iArr[3] = ThemeUtils.blend(0.38f, baseColor, uncheckedColor);
            this.tintList = new ColorStateList(iArr2, iArr);
        }
        return this.tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-applies only when no button tint is present, so a tint set elsewhere is not
        // overwritten.
        if (this.useMaterialThemeColors && ViewTintHelper.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean z) {
        this.useMaterialThemeColors = z;
        if (z) {
            ViewTintHelper.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Clears the tint but keeps the cached list for later reuse.
            ViewTintHelper.setButtonTintList(this, null);
        }
    }
}
