/*
 * Two single-call interfaces: Provider may return null, while ProviderFactory never does.
 */
package provider

/** Gives the service that it was registered with. */
interface Provider {
    fun get(): Any?
}

/** Makes a new wrapper around a provided service on each call. */
interface ProviderFactory {
    fun get(): Any
}
