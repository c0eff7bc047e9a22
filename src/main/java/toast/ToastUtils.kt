/*
 * The single helper is callable from Java as the static ToastUtils.show, using the short toast
 * length.
 */
package toast

import android.content.Context
import android.widget.Toast

object ToastUtils {
    /** Shows [text] briefly. */
    @JvmStatic
    fun show(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
