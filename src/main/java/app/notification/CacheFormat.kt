/*
 * Each constant carries its file suffix, leading dot included.
 */
package app.notification

/** Kinds of cached animation file, by file extension. */
enum class CacheFormat(@JvmField val extension: String) {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz"),
}
