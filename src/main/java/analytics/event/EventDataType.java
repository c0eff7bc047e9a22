/*
 * Lists four kinds of event data: user data, app data, custom data and custom events.
 */
package analytics.event;

public enum EventDataType {
    USER_DATA,
    APP_DATA,
    CUSTOM_DATA,
    CUSTOM_EVENTS
}
