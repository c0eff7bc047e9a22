/*
 * Stores a notice dialog's root and OK button as plain Views, so layouts with different concrete
 * widgets fit; kind is supplied by the caller and never read here.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** The notice dialog's views: its root and the OK button. kind tells the layouts that share it apart. */
public final class NoticeDialogBinding implements ViewBinding {
  public final View rootView;
  public final int kind;
  public final View okButton;

  public NoticeDialogBinding(View rootView, int kind, View okButton) {
    this.rootView = rootView;
    this.kind = kind;
    this.okButton = okButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
