package shared;

/**
 * Type of CommonUtils.sharedHolder, which nothing sets or reads yet.
 */
public final class SharedHolder {
}
