package app.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Kind 0 targets a Chip. Any other kind targets a TextDrawableHelper, and target must be that type
 * or the cast fails.
 */
public final class ChipTypefaceCallback extends TextAppearanceFontCallback {
  public final Object target;

  public final int kind;

  public ChipTypefaceCallback(Object target,int kind)
  {
    this.kind = kind;
    this.target = target;
  }

  private void ignoreFontRequestFailure(int reason) {}

  @Override
  public final void onFontRetrievalFailed(int reason)
  {
    // For a text helper, a failed font request still marks its text width for remeasuring. For a
    // Chip, the failure is ignored. The helper keeps its delegate private in this material
    // version, so the delegate is not told here.
    switch (kind){
      default:
        ((TextDrawableHelper) this.target).setTextWidthDirty(true);
        break;
      case 0:
        break;
    }
  }

  @Override
  public final void onFontRetrieved(Typeface typeface, boolean fontWasCached)
  {
    switch (kind){
      default:
        // Only a freshly fetched font triggers the premium action. A cached font does nothing
        // here.
        if (!fontWasCached)
        {
          ((TextDrawableHelper) this.target).setTextWidthDirty(true);
        }
        break;
      case 0:
        Chip chip = (Chip)this.target;
        ChipDrawable chipDrawable = (ChipDrawable) chip.getChipDrawable();
        CharSequence charSequence = chip.getText();
        // Setting the text again makes the chip lay out with the new typeface. When the drawable
        // holds text, that text replaces the chip's current text.
        if(chipDrawable != null && chipDrawable.getText() != null){
          charSequence = chipDrawable.getText();
        }
        chip.setText(charSequence);
        chip.requestLayout();
        chip.invalidate();
        break;
    }
  }
}
