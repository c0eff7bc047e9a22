package app.crash

import androidx.activity.s_2
import com.facebook.G_2
import instrument.ReportType
import report.ReportBuilder
import java.util.Collections
import java.util.WeakHashMap

object WeakTracker {
    /**
     * Backed by a WeakHashMap, so tracking an object never keeps it alive; entries drop out once
     * it is collected.
     */
    @JvmField
    val trackedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmField
    var enabled = false

    @JvmStatic
    fun track(obj: Any, throwable: Throwable?) {
        if (!enabled) return
        trackedObjects.add(obj)

        if (G_2.c()) {
            s_2.f(throwable)
            ReportBuilder.build(throwable, ReportType.CrashShield).save()
        }
    }

    @JvmStatic
    fun isTracked(obj: Any) = trackedObjects.contains(obj)
}
