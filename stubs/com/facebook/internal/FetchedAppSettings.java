// Stand-in for the Facebook SDK's FetchedAppSettings (not served).
package com.facebook.internal;

import org.json.JSONArray;

public final class FetchedAppSettings {
    private final JSONArray redactedEvents;

    public FetchedAppSettings(JSONArray redactedEvents) { this.redactedEvents = redactedEvents; }

    public JSONArray getRedactedEvents() { return redactedEvents; }
}
