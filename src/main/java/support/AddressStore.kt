/*
 * The list starts empty and grows only through add, which appends in call order. listener is kept
 * untyped for the screen told of failure.
 */
package support

/** Addresses found by one place search, and the screen told when the search fails. */
class AddressStore(@JvmField val listener: Any?) {
    @JvmField
    val addresses: ArrayList<Any> = ArrayList()

    companion object {
        @JvmStatic
        fun add(store: AddressStore, address: Any) {
            store.addresses.add(address)
        }
    }
}
