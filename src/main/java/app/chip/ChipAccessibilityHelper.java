package app.chip;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import Q.k_2;
import Z.b_2;
import app.chip.f_2;

/**
 * Exposes the chip as virtual view 0 and, when shown, its close icon as virtual view 1.
 */
public final class ChipAccessibilityHelper extends b_2 {
  public final Chip chip;

  public ChipAccessibilityHelper(Chip chip,Chip chipLayout)
  {
    super(chipLayout);
    this.chip = chip;
  }

  @Override
  public final void l(ArrayList virtualViewIds)
  {
    boolean addCloseIcon = false;
    // Id 0 is always reported.
    virtualViewIds.add(Integer.valueOf(0));
    Rect emptyBounds = Chip.T;
    Chip chip = this.chip;
    boolean showCloseIcon = chip.c();
    if (!showCloseIcon) {
      showCloseIcon = false;
    } else {
      f_2 chipDrawable = chip.e;
      if (chipDrawable != null)
      {
        boolean closeIconVisible = chipDrawable.h0;
        if (closeIconVisible) {
          showCloseIcon = true;
        } else {
          showCloseIcon = false;
        }
      } else {
        showCloseIcon = false;
      }
    }
    // Id 1 is added only when c() is true, the drawable exists with h0 set, and h is non-null.
    if ((showCloseIcon) && (chip.h != null)) {
      addCloseIcon = true;
    }
    if (addCloseIcon) {
      virtualViewIds.add(Integer.valueOf(1));
    }
  }

  @Override
  public final void o(int virtualViewId, k_2 node)
  {
    AccessibilityNodeInfo accessibilityNodeInfo = node.a;
    CharSequence fallbackText = "";
    // Close icon node. Its own content description wins. Otherwise resource 2131886750 is
    // formatted with the chip text.
    if (virtualViewId == 1)
    {
      Chip chip = this.chip;
      CharSequence charSequence = chip.getCloseIconContentDescription();
      if (charSequence != null) {
        accessibilityNodeInfo.setContentDescription(charSequence);
      } else {
        charSequence = chip.getText();
        Context context = chip.getContext();
        // Null or empty chip text is passed as "", so the format argument is never null.
        if(!TextUtils.isEmpty(charSequence)) {
            fallbackText = charSequence;
        }
        String description = context.getString(2131886750, fallbackText);
        accessibilityNodeInfo.setContentDescription(description.trim());
      }
      accessibilityNodeInfo.setBoundsInParent(Chip.a(chip));
      node.b(Q.f_2.e);
      accessibilityNodeInfo.setEnabled(chip.isEnabled());
      return;
    }
    // Every id other than 1 gets an empty description and the bounds held in Chip.T.
    accessibilityNodeInfo.setContentDescription("");
    accessibilityNodeInfo.setBoundsInParent(Chip.T);
  }
}
