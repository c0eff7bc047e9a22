/*
 * Implemented by screens that react when a place search fails; there is no success callback.
 */
package searchscreen

/** A screen told when a place search fails. */
interface SearchScreen {
    fun onSearchFailed()
}
