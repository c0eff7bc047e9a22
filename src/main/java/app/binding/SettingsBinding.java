/*
 * Gathers a settings screen's views under a RelativeLayout root: thirteen TextView labels, five
 * SwitchCompat switches, four ToggleSwitch widgets, seven LinearLayout rows, a nested
 * RelativeLayout panel and two FrameLayouts. Each of the thirty-three constructor arguments goes
 * into the field of the same name, and getRoot returns the root. The field order interleaves
 * labels, switches and rows and is not the parameter order, so positions must be read from the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.velreza.liveradar.weathermap.ui.customviews.toggle.widgets.ToggleSwitch;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView label9;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final TextView seventhLabel;

  @NonNull
  public final TextView label10;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView eighthLabel;

  @NonNull
  public final SwitchCompat switch2;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final TextView label11;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView label12;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final SwitchCompat switch3;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final ToggleSwitch toggle3;

  @NonNull
  public final TextView label13;

  @NonNull
  public final SwitchCompat switch4;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final SwitchCompat switch5;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final ToggleSwitch toggle4;

  @NonNull
  public final LinearLayout row6;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final ToggleSwitch toggle1;

  @NonNull
  public final LinearLayout row7;

  @NonNull
  public final ToggleSwitch toggle2;

  /**
   * Same-typed parameters sit in long runs: eight TextViews from firstLabel to eighthLabel, the
   * rows with panel between row2 and row3, five switches, and four toggles passed as 3, 4, 1, 2. A
   * swap within any run compiles and binds a field to the wrong widget. Numbered names do not
   * follow position either, since sixthLabel is the fourth label passed.
   */
  public SettingsBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frame,
      @NonNull TextView firstLabel, @NonNull TextView label9, @NonNull TextView secondLabel,
      @NonNull TextView sixthLabel, @NonNull TextView seventhLabel, @NonNull TextView label10,
      @NonNull TextView thirdLabel, @NonNull TextView eighthLabel,
      @NonNull FrameLayout footerFrame, @NonNull LinearLayout row1, @NonNull LinearLayout row2,
      @NonNull RelativeLayout panel, @NonNull LinearLayout row3, @NonNull LinearLayout row4,
      @NonNull LinearLayout row5, @NonNull LinearLayout row6, @NonNull LinearLayout row7,
      @NonNull SwitchCompat switch1, @NonNull SwitchCompat switch2, @NonNull SwitchCompat switch3,
      @NonNull SwitchCompat switch4, @NonNull SwitchCompat switch5, @NonNull ToggleSwitch toggle3,
      @NonNull ToggleSwitch toggle4, @NonNull ToggleSwitch toggle1, @NonNull ToggleSwitch toggle2,
      @NonNull TextView label11, @NonNull TextView fourthLabel, @NonNull TextView label12,
      @NonNull TextView fifthLabel, @NonNull TextView label13) {
    this.rootView = rootView;
    this.frame = frame;
    this.firstLabel = firstLabel;
    this.label9 = label9;
    this.secondLabel = secondLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.label10 = label10;
    this.thirdLabel = thirdLabel;
    this.eighthLabel = eighthLabel;
    this.footerFrame = footerFrame;
    this.row1 = row1;
    this.row2 = row2;
    this.panel = panel;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.row7 = row7;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.switch3 = switch3;
    this.switch4 = switch4;
    this.switch5 = switch5;
    this.toggle3 = toggle3;
    this.toggle4 = toggle4;
    this.toggle1 = toggle1;
    this.toggle2 = toggle2;
    this.label11 = label11;
    this.fourthLabel = fourthLabel;
    this.label12 = label12;
    this.fifthLabel = fifthLabel;
    this.label13 = label13;
  }

  /**
   * Returns rootView, not the inner panel, even though both are RelativeLayouts.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
