/*
 * Null-safe text read: a view that is not a TextView, a null view and a TextView with null text
 * all give the empty string.
 */
package input.check;

import android.view.View;
import android.widget.TextView;

/**
 * Reads the text that a view shows.
 */
public final class PlanClickListener {
    /** The text of a TextView, as a string; empty for any other view or no text. */
    public static String textOf(View view) {
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        return text == null ? "" : text.toString();
    }
}
