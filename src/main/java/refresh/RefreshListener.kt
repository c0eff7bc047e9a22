/*
 * apply serializes each value with a new Gson instance and returns the JSON text as UTF-8 bytes.
 */
package refresh

import com.google.android.datatransport.Transformer
import com.google.gson.Gson

/** Encodes an event as JSON bytes for the transport. */
class RefreshListener<T : Any>(@JvmField val owner: Any?, @JvmField val kind: Int) : Transformer<T, ByteArray> {
    override fun apply(value: T): ByteArray = Gson().toJson(value).toByteArray()
}
