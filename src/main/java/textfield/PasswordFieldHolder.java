/*
 * refreshIconState reads the field's transformation method. Any method other than a
 * PasswordTransformationMethod, including none, counts as visible and activates the icon. It does
 * not listen for changes, so call it after changing the transformation.
 */
package textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/** A password field whose toggle icon is activated while the password shows. */
public class PasswordFieldHolder {
    public final EditText editText;
    public final View toggleIcon;

    public PasswordFieldHolder(EditText editText, View toggleIcon) {
        this.editText = editText;
        this.toggleIcon = toggleIcon;
    }

    public void refreshIconState() {
        toggleIcon.setActivated(!(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
