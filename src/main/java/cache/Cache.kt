package cache

import support.KindDelegate

/** Receives what a pooled cache entry produces. */
interface CacheCallback

/** The parts that each new entry made by a DelegateWrapper pool factory is built from. */
class CacheSource(@JvmField val callback: Any?, @JvmField val delegate: Any?)

/** One pooled entry: its callback and the pool it goes back to. */
class CacheEntry(@JvmField val callback: CacheCallback, @JvmField val delegate: KindDelegate)
