package translate

/** Holds the translators of one type. */
class TranslatorsHolder(@JvmField val translators: List<*>)

/** Wraps a list of translators. */
class TranslatorsWrapper(@JvmField val translators: List<*>)
