/*
 * Holds the shared colors, sizes and labels of a toggle row, and leaves building and checking
 * toggles to subclasses. setLabels copies the labels, empties the container and calls initToggles.
 * Colors must be set before that call to show, since the setters alone restyle nothing already
 * built. onClick maps a clicked text view back to its position in the container.
 */
package toggle;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.velreza.liveradar.weathermap.R;

import java.util.ArrayList;
import java.util.List;

import holders.ViewModelProviderCompat;
import listener.SelectionListener;

/**
 * A row of text toggles with their colors and sizes; a click on a toggle checks it.
 */
public abstract class BaseToggleSwitch extends LinearLayout implements View.OnClickListener {
    public SelectionListener clickListener;
    public Context context;
    public LinearLayout toggleSwitchesContainer;
    /**
     * Replaced by a copy in setLabels, so later changes to the caller's list do not reach it.
     */
    public ArrayList labels;
    public int activeBackgroundColor;
    public int activeTextColor;
    public int inactiveBackgroundColor;
    public int inactiveTextColor;
    public int separatorColor;
    public int textSize;
    /**
     * Used as a corner radius in pixels by applyToggleColors.
     */
    public int cornerRadius;
    public float toggleWidth;

    public BaseToggleSwitch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public abstract void initToggles();

    public abstract void setCheckedTogglePosition(int position);

    public LinearLayout getToggleSwitchesContainer() {
        return toggleSwitchesContainer;
    }

    /**
     * Each call makes a new drawable, so toggles never share a background, and recoloring one
     * leaves the others as they were.
     */
    public void applyToggleColors(ViewModelProviderCompat holder, int backgroundColor, int textColor) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(cornerRadius);
        holder.frameView.setBackground(background);
        holder.titleView.setTextColor(textColor);
    }

    public void setActiveBgColor(int color) {
        activeBackgroundColor = color;
    }

    public void setInactiveBgColor(int color) {
        inactiveBackgroundColor = color;
    }

    public void setSeparatorColor(int color) {
        separatorColor = color;
    }

    /** Rebuilds the toggles from the labels, with the colors set so far. */
    public void setLabels(List items) {
        labels = new ArrayList(items);
        // Old toggles are removed first so initToggles builds into an empty container instead of
        // adding after them; the container must already be set.
        toggleSwitchesContainer.removeAllViews();
        initToggles();
    }

    public void setOnToggleSwitchChangeListener(SelectionListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Looks up each child's switchTextView and compares by identity. A view not found in any
        // child leaves the checked toggle unchanged.
        for (int i = 0; i < toggleSwitchesContainer.getChildCount(); i++) {
            if (toggleSwitchesContainer.getChildAt(i).findViewById(R.id.switchTextView) == view) {
                // What checking means is left to the subclass; clickListener is not called from
                // here.
                setCheckedTogglePosition(i);
                return;
            }
        }
    }
}
