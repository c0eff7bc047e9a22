package cache;

/**
 * Process-wide cache slot of AppSession. Nothing is stored in it yet.
 */
public final class SharedCache {
}
