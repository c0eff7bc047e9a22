/*
 * Text view that, whenever a text appearance is applied, also applies a line height read from that
 * appearance style. This happens only when the theme's textAppearanceLineHeightEnabled is true,
 * and it is treated as true when the theme does not set it. resolveDimensionPixelSize tries the
 * given attributes in order and follows theme references.
 */
package ui.text;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;


public final class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }


    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        boolean lineHeightEnabled = MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true);

        if (lineHeightEnabled) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
            // Indices into the text appearance styleable, tried in order
            int[] lineHeightAttrs;
            // The framework android:lineHeight is tried before the Material lineHeight; the second
            // is only read if the first gives no size.
            lineHeightAttrs = new int[]{R.styleable.MaterialTextAppearance_android_lineHeight, R.styleable.MaterialTextAppearance_lineHeight};
            int lineHeight = resolveDimensionPixelSize(getContext(), typedArray, lineHeightAttrs);
            typedArray.recycle();

            // -1 means neither attribute gave a size, and then the current line height is left
            // unchanged.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }


    /**
     * Returns the first non-negative pixel size among attrs, or -1 if none gives one. Example: the
     * first attribute is absent, so getValue is false and getDimensionPixelSize returns the
     * default -1; the loop then tries the second attribute.
     */
    public static int resolveDimensionPixelSize(Context context, TypedArray typedArray, int... attrs) {
        int lineHeight = -1;
        for (int i = 0; i < attrs.length && lineHeight < 0; i++) {
            int attr = attrs[i];
            TypedValue typedValue = new TypedValue();
            // When the value is a theme attribute reference, its data holds the referenced
            // attribute id, so the size is read from the current theme instead of the style.
            if (typedArray.getValue(attr, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray referenceTypedArray = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                lineHeight = referenceTypedArray.getDimensionPixelSize(0, -1);
                referenceTypedArray.recycle();
            } else {
                lineHeight = typedArray.getDimensionPixelSize(attr, -1);
            }
        }
        return lineHeight;
    }
}
