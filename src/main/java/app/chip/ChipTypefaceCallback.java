package app.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import app.util.common.ViewFinder;
import premium.PremiumListener;
import premium.PremiumSaleHolder;
import app.chip.f_2;

/**
 * Kind 0 targets a Chip. Any other kind targets a PremiumSaleHolder, and target must be that type
 * or the cast fails.
 */
public final class ChipTypefaceCallback extends ViewFinder {
  public final Object target;

  public final int kind;

  public ChipTypefaceCallback(Object target,int kind)
  {
    this.kind = kind;
    this.target = target;
  }

  private void ignoreFontRequestFailure(int reason) {}

  @Override
  public final void onFontRequestFailed(int reason)
  {
    // For a sale holder, a failed font request still dismisses it and fires the listener. For a
    // Chip, the failure is ignored.
    switch (kind){
      default:
        PremiumSaleHolder holder = (PremiumSaleHolder) this.target;
        PremiumListener listener = (PremiumListener) holder.listenerRef.get();
        holder.dismissed = true;
        if (listener != null) listener.onPremiumAction();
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
          PremiumSaleHolder holder = (PremiumSaleHolder) this.target;
          PremiumListener listener = (PremiumListener) holder.listenerRef.get();
          holder.dismissed = true;
          if (listener != null) listener.onPremiumAction();
        }
        break;
      case 0:
        Chip chip = (Chip)this.target;
        f_2 chipDrawable = chip.e;
        CharSequence charSequence = chip.getText();
        // Setting the text again makes the chip lay out with the new typeface. When Z0 is set, the
        // drawable's b0 replaces the chip's current text.
        if(chipDrawable.Z0){
          charSequence = chipDrawable.b0;
        }
        chip.setText(charSequence);
        chip.requestLayout();
        chip.invalidate();
        break;
    }
  }
}
