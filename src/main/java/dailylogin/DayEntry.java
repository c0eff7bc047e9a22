/*
 * Two public fields with no logic, read and written directly.
 */
package dailylogin;

/** One day of the login history: a time in ms and whether the user logged in that day. */
public class DayEntry {
    public long time;
    public boolean active;
}
