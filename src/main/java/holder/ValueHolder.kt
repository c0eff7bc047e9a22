package holder

/** Holds one value that a DelegateWrapper hands on. */
class ValueHolder(@JvmField var value: Any?)
