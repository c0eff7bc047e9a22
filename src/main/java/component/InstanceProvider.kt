/*
 * A single-method Kotlin interface whose get returns a non-null Any.
 */
package component

/** Hands out an instance on each call. */
interface InstanceProvider {
    fun get(): Any
}
