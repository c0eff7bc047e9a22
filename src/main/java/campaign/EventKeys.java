/*
 * Reads the key from shared preferences on every call, so a change saved there shows up on the
 * next read. isHolidayActive is true for any non-empty value, and getHolidayEventKey is the same
 * read.
 */
package campaign;

import prefs.PreferencesHelper;

/**
 * The seasonal campaign that is running, as the remote settings store it under KEY_EVENT_CONFIG
 * (for example EVENT_BLACK_FRIDAY, EVENT_HALLOWEEN or EVENT_CHRISTMAS); empty when none runs.
 */
public final class EventKeys {
    public static String getCurrentEvent() {
        return PreferencesHelper.getInstance().sharedPreferences.getString("KEY_EVENT_CONFIG", "");
    }

    public static String getHolidayEventKey() {
        return getCurrentEvent();
    }

    public static boolean isHolidayActive() {
        return !getCurrentEvent().isEmpty();
    }
}
