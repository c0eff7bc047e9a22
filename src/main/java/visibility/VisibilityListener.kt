/*
 * Declares a single-method callback that Kotlin and Java callers can implement with one override.
 */
package visibility

/** Told when a view's visibility changed. */
interface VisibilityListener {
    fun onVisibilityChanged(visibility: Int)
}
