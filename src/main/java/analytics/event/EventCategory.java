/*
 * Lists the three categories an event can belong to: app install, custom and other.
 */
package analytics.event;

public enum EventCategory {
    MOBILE_APP_INSTALL,
    CUSTOM,
    OTHER,
}
