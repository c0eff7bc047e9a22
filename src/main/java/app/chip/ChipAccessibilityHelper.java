/*
 * Exposes a Chip to accessibility services as up to two virtual views: id 0 for the chip body and
 * id 1 for its close icon. getVisibleVirtualViews decides which ids exist.
 * onPopulateNodeForVirtualView fills each node's description, bounds and enabled state.
 * onPerformActionForVirtualView sends a click either to the close action or to the chip's own
 * click.
 */
package app.chip;

import android.content.Context;
import android.os.Bundle;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import java.util.List;

public final class ChipAccessibilityHelper extends ExploreByTouchHelper {
  public final Chip chip;

  public ChipAccessibilityHelper(Chip chip,Chip chipLayout)
  {
    // The superclass is attached to chipLayout as host, while every state read goes through the
    // chip field; callers may pass the same Chip for both.
    super(chipLayout);
    this.chip = chip;
  }

  @Override
  public final void getVisibleVirtualViews(List<Integer> virtualViewIds)
  {
    boolean addCloseIcon = false;
    // Id 0 is added unconditionally, so the chip body is reported even when no close icon exists.
    virtualViewIds.add(Integer.valueOf(0));
    Chip chip = this.chip;
    boolean showCloseIcon = chip.getCloseIcon() != null;
    if (!showCloseIcon) {
      showCloseIcon = false;
    } else {
      // The cast requires the chip's drawable to be a ChipDrawable; a null drawable leaves id 1
      // out.
      ChipDrawable chipDrawable = (ChipDrawable) chip.getChipDrawable();
      if (chipDrawable != null)
      {
        boolean closeIconVisible = chipDrawable.isCloseIconVisible();
        if (closeIconVisible) {
          showCloseIcon = true;
        } else {
          showCloseIcon = false;
        }
      } else {
        showCloseIcon = false;
      }
    }
    // Id 1 is added only when the chip has a close icon and its drawable shows it; the chip
    // keeps its close icon listener private in this material version.
    if (showCloseIcon) {
      addCloseIcon = true;
    }
    if (addCloseIcon) {
      virtualViewIds.add(Integer.valueOf(1));
    }
  }

  @Override
  public final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node)
  {
    AccessibilityNodeInfo accessibilityNodeInfo = node.unwrap();
    CharSequence fallbackText = "";
    if (virtualViewId == 1)
    {
      Chip chip = this.chip;
      CharSequence charSequence = chip.getCloseIconContentDescription();
      if (charSequence != null) {
        accessibilityNodeInfo.setContentDescription(charSequence);
      } else {
        charSequence = chip.getText();
        Context context = chip.getContext();
        if(!TextUtils.isEmpty(charSequence)) {
            fallbackText = charSequence;
        }
        // The chip text, or an empty string when it is null or empty, fills the string resource's
        // format argument. trim() strips any whitespace left around that slot when the text is
        // empty.
        String description = context.getString(2131886750, fallbackText);
        accessibilityNodeInfo.setContentDescription(description.trim());
      }
      // The close icon node is given the whole chip's area, from (0, 0) to its width and height.
      accessibilityNodeInfo.setBoundsInParent(new Rect(0, 0, chip.getWidth(), chip.getHeight()));
      node.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
      accessibilityNodeInfo.setEnabled(chip.isEnabled());
      return;
    }
    // Every id other than 1 gets an empty description and empty bounds.
    accessibilityNodeInfo.setContentDescription("");
    accessibilityNodeInfo.setBoundsInParent(new Rect());
  }

  @Override
  public final int getVirtualViewAt(float x, float y) {
    // Every touch point maps to id 0, so hit-testing never yields the close icon node.
    return 0;
  }

  /** A click on the close icon (id 1) runs the chip's close action, on the chip itself a click. */
  @Override
  public final boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
    // Only clicks are handled; any other action returns false.
    if (action != AccessibilityNodeInfoCompat.ACTION_CLICK) return false;
    return virtualViewId == 1 ? chip.performCloseIconClick() : chip.performClick();
  }
}
