/*
 * Every argument but status may be null, so implementers check each before use.
 */
package support

import java.io.IOException

/** Told of the result of one network upload: status, error, body and headers. */
interface NetworkResultListener {
    fun onResult(url: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?)
}
