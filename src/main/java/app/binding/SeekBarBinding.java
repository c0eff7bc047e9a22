/*
 * Holds the views of a seek bar row in a RelativeLayout: an AppCompatSeekBar with min and max
 * icons and labels, a current label, title, subtitle and value texts, and a left icon. The
 * constructor copies twelve references into same-named fields, and getRoot returns the
 * RelativeLayout; no view is looked up or checked here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

public final class SeekBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView maxIcon;

  @NonNull
  public final TextView maxLabel;

  @NonNull
  public final ImageView minIcon;

  @NonNull
  public final TextView minLabel;

  @NonNull
  public final TextView currentLabel;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * maxLabel comes before minLabel and maxIcon before minIcon, so a call that lists them low to
   * high compiles but binds each to the other's field; subtitleText, titleText and valueText are
   * likewise three TextViews in a row.
   */
  public SeekBarBinding(@NonNull RelativeLayout rootView, @NonNull TextView maxLabel,
      @NonNull TextView minLabel, @NonNull ImageView leftIcon, @NonNull TextView currentLabel,
      @NonNull ImageView maxIcon, @NonNull ImageView minIcon, @NonNull AppCompatSeekBar seekBar,
      @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TextView valueText,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.maxLabel = maxLabel;
    this.minLabel = minLabel;
    this.leftIcon = leftIcon;
    this.currentLabel = currentLabel;
    this.maxIcon = maxIcon;
    this.minIcon = minIcon;
    this.seekBar = seekBar;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
