/*
 * rootView is typed as View so it can hold either layout's root, and it is the only final field.
 * Every other field stays null unless the constructor for its layout sets it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.binding.row.SummaryRowBinding;

/**
 * Two layouts bind to this name: the hourly forecast dialog (two option cards, the summary row and
 * a close icon) and the four-column precipitation card of the currently tab. Each constructor fills
 * its own layout's fields.
 */
public final class HourlyForecastBinding implements ViewBinding {
  public final View rootView;
  /**
   * Filled by the dialog constructor; the other constructor leaves these fields, summaryRow and
   * closeIcon as null.
   */
  public CardView firstCard, secondCard;
  public SummaryRowBinding summaryRow;
  public ImageView closeIcon;
  /**
   * Filled by the four-column constructor; a dialog binding leaves these icons, and the text views
   * below, as null.
   */
  public ImageView firstIcon, fourthIcon, secondIcon, thirdIcon;
  public TextView firstLabel, fourthLabel, firstValue, fourthValue, secondValue, thirdValue, secondLabel, thirdLabel;

  public HourlyForecastBinding(FrameLayout rootView, CardView firstCard, CardView secondCard, SummaryRowBinding summaryRow, ImageView closeIcon) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.summaryRow = summaryRow;
    this.closeIcon = closeIcon;
  }

  /**
   * The icons arrive in the order first, fourth, second, third, and the texts are mixed too, so
   * pass each view by its parameter name rather than by column order.
   */
  public HourlyForecastBinding(LinearLayout rootView, ImageView firstIcon, ImageView fourthIcon, ImageView secondIcon, ImageView thirdIcon, TextView firstLabel, TextView fourthLabel, TextView firstValue, TextView fourthValue, TextView secondValue, TextView thirdValue, TextView secondLabel, TextView thirdLabel) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.fourthIcon = fourthIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.firstLabel = firstLabel;
    this.fourthLabel = fourthLabel;
    this.firstValue = firstValue;
    this.fourthValue = fourthValue;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
