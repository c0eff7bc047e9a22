package cacheprovider

import android.content.Context

/** Gives the context whose cache directory holds the animation network cache. */
class CacheDirProvider(@JvmField val context: Context)
