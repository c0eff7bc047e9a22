/*
 * Defines how an input becomes a launch Intent and how a result code and Intent become output.
 */
package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult

public abstract class ResultContract<I, O> {
    /**
     * Null default: no immediate result.
     */
    public open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? { return null }
    public abstract fun createIntent(context: Context, input: I): Intent
    public abstract fun parseResult(resultCode: Int, intent: Intent?): O

}
