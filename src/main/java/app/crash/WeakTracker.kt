/*
 * Remembers objects in a WeakHashMap-backed set while tracking is enabled, so entries disappear
 * once their objects are garbage-collected. When the Facebook SDK's automatic app-event logging is
 * on, the throwable is also passed to its exception analyzer and saved as CrashShield instrument
 * data.
 */
package app.crash

import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

object WeakTracker {
    @JvmField
    val trackedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmField
    var enabled = false

    @JvmStatic
    fun track(obj: Any, throwable: Throwable?) {
        if (!enabled) return
        trackedObjects.add(obj)

        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(throwable)
            InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashShield).save()
        }
    }

    @JvmStatic
    fun isTracked(obj: Any) = trackedObjects.contains(obj)
}
