package search

import io.reactivex.rxjava3.core.ObservableEmitter
import support.AddressStore

/** One running place search: what it found so far and where its results go. */
class SearchLocationState(@JvmField val results: AddressStore, @JvmField val emitter: ObservableEmitter<Any>)
