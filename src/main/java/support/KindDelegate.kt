package support

/** The pool that a cache entry goes back to. */
class KindDelegate
