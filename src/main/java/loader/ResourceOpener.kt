/*
 * ResourceLoader calls open when loading, close on cleanup with what open returned, and
 * getDataClass to tell Glide the data type.
 */
package loader

import android.content.res.Resources

/** Opens a resource id as data of [getDataClass], and closes what it opened. */
interface ResourceOpener {
    fun open(resources: Resources, resourceId: Int, theme: Resources.Theme?): Any?

    fun close(data: Any?)

    fun getDataClass(): Class<*>
}
