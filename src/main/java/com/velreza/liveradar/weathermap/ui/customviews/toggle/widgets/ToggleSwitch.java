/*
 * A segmented toggle built from XML attributes: the constructor reads colors, sizes and two or
 * three labels, then initToggles inflates one ticker view per label into the container and selects
 * the first. Each label's clicks go to this switch. setCheckedTogglePosition repaints every toggle
 * inactive, paints the chosen one active, hides the separators beside it, stores the index and
 * tells the listener. The inherited labels, container, colors and sizes are shared by these steps,
 * so initToggles needs them set first.
 */
package com.velreza.liveradar.weathermap.ui.customviews.toggle.widgets;

import holders.ViewModelProviderCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import toggle.BaseToggleSwitch;
import listener.SelectionListener;

import androidx.core.content.ContextCompat;

import com.velreza.liveradar.weathermap.R;

import java.util.ArrayList;
import java.util.Iterator;

public class ToggleSwitch extends BaseToggleSwitch {
    /**
     * Index of the selected toggle among the container's children; it is 0 once initToggles has
     * run and changes only in setCheckedTogglePosition.
     */
    public int checkedTogglePosition;

    public ToggleSwitch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The listener is cleared before initToggles runs, so the selection of position 0 made
        // during construction is reported to no one.
        this.clickListener = null;
        // Without attributes no layout is inflated and no toggles are built.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ToggleSwitch, 0, 0);
            try {
                this.context = context;
                ((LayoutInflater) context.getSystemService("layout_inflater"))
                        .inflate(R.layout.view_toggle_widget, this, true);
                this.toggleSwitchesContainer = (LinearLayout) findViewById(R.id.toggleSwitchesContainer);
                String labelFirst = obtainStyledAttributes.getString(R.styleable.ToggleSwitch_textToggleCenter);
                String labelSecond = obtainStyledAttributes.getString(R.styleable.ToggleSwitch_textToggleLeft);
                String labelThird = obtainStyledAttributes.getString(R.styleable.ToggleSwitch_textToggleRight);
                this.activeBackgroundColor = obtainStyledAttributes.getColor(R.styleable.ToggleSwitch_activeBgColor, ContextCompat.getColor(context, R.color.colorPrimary));
                this.activeTextColor = obtainStyledAttributes.getColor(R.styleable.ToggleSwitch_activeTextColor, ContextCompat.getColor(context, android.R.color.white));
                this.inactiveBackgroundColor = obtainStyledAttributes.getColor(R.styleable.ToggleSwitch_inactiveBgColor, ContextCompat.getColor(context, R.color.toggleDefaultBorder));
                this.inactiveTextColor = obtainStyledAttributes.getColor(R.styleable.ToggleSwitch_inactiveTextColor, ContextCompat.getColor(context, R.color.toggleDefaultColor));
                this.separatorColor = obtainStyledAttributes.getColor(R.styleable.ToggleSwitch_separatorColor, ContextCompat.getColor(context, R.color.toggleDefaultSeparator));
                // Fallback sizes scale a dp value by densityDpi/160. At 480 dpi that factor is
                // 3.0, so text is 30 px, width 165 px and corner radius 12 px.
                this.textSize = obtainStyledAttributes.getDimensionPixelSize(R.styleable.ToggleSwitch_android_textSize,
                        (int) (context.getResources().getDisplayMetrics().densityDpi / 160.0f * 10.0f));
                this.toggleWidth = obtainStyledAttributes.getDimension(R.styleable.ToggleSwitch_toggleWidth,
                        getContext().getResources().getDisplayMetrics().densityDpi / 160.0f * 55.0f);
                this.cornerRadius = obtainStyledAttributes.getDimensionPixelSize(R.styleable.ToggleSwitch_cornerRadius,
                        (int) (context.getResources().getDisplayMetrics().densityDpi / 160.0f * 4.0f));
                // The optional label goes between the two required ones
                if (labelSecond != null && !labelSecond.isEmpty() && labelThird != null && !labelThird.isEmpty()) {
                    // Toggles are built only when both the left and right labels are non-empty.
                    // With all three set, the center label sits at index 1.
                    ArrayList arrayList = new ArrayList();
                    this.labels = arrayList;
                    arrayList.add(labelSecond);
                    if (labelFirst != null && !labelFirst.isEmpty()) {
                        this.labels.add(labelFirst);
                    }
                    this.labels.add(labelThird);
                    initToggles();
                }
            } finally {
                // Recycling in finally returns the TypedArray even when inflation or a lookup
                // throws.
                obtainStyledAttributes.recycle();
            }
        }
    }

    /**
     * Hides the separators of toggle i and toggle i-1 and shows all others; the last child is
     * never visited. With three toggles and i=1, both visited separators are hidden; with i=0 only
     * the first is, and with i=2 only the second.
     */
    private void setSeparatorVisibility(int i) {
        for (int i2 = 0; i2 < getToggleSwitchesContainer().getChildCount() - 1; i2++) {
            View childAt = getToggleSwitchesContainer().getChildAt(i2);
            TextView textView = (TextView) childAt.findViewById(R.id.switchTextView);
            View findViewById = childAt.findViewById(R.id.separator);
            if (i2 == i || i2 == i - 1) {
                findViewById.setVisibility(INVISIBLE);
            } else {
                findViewById.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public final void initToggles() {
        // Each label appends one child, so child indexes match label indexes; a second call would
        // append another full set.
        Iterator it = this.labels.iterator();

        while (it.hasNext()) {
            View inflate = LayoutInflater.from(this.context)
                    .inflate(R.layout.view_toggle_ticker, (ViewGroup) null);
            TextView textView = (TextView) inflate.findViewById(R.id.switchTextView);
            View findViewById = inflate.findViewById(R.id.separator);
            textView.setSingleLine(true);
            textView.setText((String) it.next());
            // textSize is already in pixels, hence COMPLEX_UNIT_PX.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.textSize);

            // A width of 0 makes the toggles share the space evenly
            float f = this.toggleWidth;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) f, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (f == 0.0f) {
                layoutParams.weight = 1.0f;
            }
            layoutParams.gravity = Gravity.CENTER;
            textView.setLayoutParams(layoutParams);
            findViewById.setBackgroundColor(this.separatorColor);
            textView.setOnClickListener(this);

            float f2 = this.toggleWidth;
            // The whole ticker view gets the same width but fills the container's height, while
            // its text view only wraps its content.
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((int) f2, LinearLayout.LayoutParams.MATCH_PARENT);
            if (f2 == 0.0f) {
                layoutParams2.weight = 1.0f;
            }
            ViewGroup container = this.toggleSwitchesContainer;
            container.addView(inflate, layoutParams2);
            ViewModelProviderCompat viewHolder = new ViewModelProviderCompat(23);
            // The view just added is the container's last child, so it is read back to build the
            // holder the color helper needs.
            viewHolder.frameView = this.toggleSwitchesContainer.getChildAt(container.getChildCount() - 1);
            viewHolder.titleView = (TextView) viewHolder.frameView.findViewById(R.id.switchTextView);
            viewHolder.separatorView = viewHolder.frameView.findViewById(R.id.separator);

            applyToggleColors(viewHolder, this.inactiveBackgroundColor, this.inactiveTextColor);
        }

        // Selecting position 0 paints it active and sets the separators for it.
        setCheckedTogglePosition(0);
    }

    public int getCheckedTogglePosition() {
        return this.checkedTogglePosition;
    }

    /**
     * i must be a valid child index, since getChildAt gives null otherwise and the lookups on it
     * would throw. The listener is told on every call, even when i is already selected.
     */
    public void setCheckedTogglePosition(int i) {

        // Apply the inactive colors to every toggle
        for (int i2 = 0; i2 < this.toggleSwitchesContainer.getChildCount(); i2++) {
            View childAt = this.toggleSwitchesContainer.getChildAt(i2);
            final ViewModelProviderCompat viewHolder = new ViewModelProviderCompat(23);
            viewHolder.frameView = childAt;
            viewHolder.titleView = (TextView) childAt.findViewById(R.id.switchTextView);
            viewHolder.separatorView = childAt.findViewById(R.id.separator);
            applyToggleColors(viewHolder, this.inactiveBackgroundColor, this.inactiveTextColor);
        }

        // color the toggle that got checked.
        View childAt2 = this.toggleSwitchesContainer.getChildAt(i);
        final ViewModelProviderCompat viewHolder2 = new ViewModelProviderCompat(23);
        viewHolder2.frameView = childAt2;
        viewHolder2.titleView = (TextView) childAt2.findViewById(R.id.switchTextView);
        viewHolder2.separatorView = childAt2.findViewById(R.id.separator);
        applyToggleColors(viewHolder2, this.activeBackgroundColor, this.activeTextColor);

        setSeparatorVisibility(i);

        this.checkedTogglePosition = i;
        SelectionListener clickListener = this.clickListener;
        if (clickListener != null) {
            clickListener.onSelected(i);
        }
    }
}
