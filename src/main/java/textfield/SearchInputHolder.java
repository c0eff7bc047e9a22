/*
 * refreshIconState sets the clear icon to GONE when the text is null or empty and to VISIBLE
 * otherwise. Nothing calls it by itself, so it must be called after each text change.
 */
package textfield;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/** A text field with a clear icon that shows only while the field holds text. */
public class SearchInputHolder {
    public final EditText editText;
    public final View clearIcon;

    public SearchInputHolder(EditText editText, View clearIcon) {
        this.editText = editText;
        this.clearIcon = clearIcon;
    }

    public void refreshIconState() {
        clearIcon.setVisibility(TextUtils.isEmpty(editText.getText()) ? View.GONE : View.VISIBLE);
    }
}
