/*
 * Bounded LRU cache of 20 entries whose misses are filled from the owner: create checks the key,
 * consults owner.i, and reads the value from a snapshot of owner.k's map.
 */
package app.dispatch

import android.text.TextUtils
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.measurement.zzb
import com.google.android.gms.measurement.internal.zzhl
import androidx.collection.LruCache
import java.util.LinkedHashMap

class RecentResultCache(@JvmField val owner: zzhl) : LruCache<String, zzb>(20) {
    
    override fun create(obj: String): zzb? {
        val key = obj
        Preconditions.checkNotEmpty(key)
        val h = owner
        h.b1()
        Preconditions.checkNotEmpty(key)
        if (TextUtils.isEmpty(key)) return null
        val zzd1 = h.i[key]
        // A missing entry, or one whose w() is zero, yields null, so LruCache stores nothing for
        // that key.
        if (zzd1 == null || zzd1.w() == 0) return null
        if (h.i.containsKey(key) && h.i[key] != null) {
            h.k1(key, h.i[key])
        } else {
            h.v1(key)
        }
        val k = h.k
        // Copy the cache's entries while holding its lock
        val map2 = LinkedHashMap<Any?, Any?>()
        synchronized(k.g) {
            for (entry in k.f.a.entries) {
                map2[entry.key] = entry.value
            }
        }
        // Null when the snapshot lacks the key.
        return map2[key] as zzb?
    }
    
}
