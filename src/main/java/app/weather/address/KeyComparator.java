/*
 * Compares the part after the first ", " of each label as a Joda MonthDay; a parse failure throws
 * IllegalArgumentException, which falls back to comparing the whole labels.
 */
package app.weather.address;

import org.joda.time.MonthDay;
import org.joda.time.format.DateTimeFormat;

import java.util.Comparator;

/**
 * Kind 0 orders HourlyFragment's day labels ("EEE, MMM dd") by date. A forecast spans a few days,
 * so a day more than six months before the other counts as next year's. Labels that do not parse
 * keep text order.
 */
public final class KeyComparator implements Comparator<String> {
    public final int kind;

    public KeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(String a, String b) {
        try {
            MonthDay x = MonthDay.parse(a.substring(a.indexOf(", ") + 2), DateTimeFormat.forPattern("MMM dd"));
            MonthDay y = MonthDay.parse(b.substring(b.indexOf(", ") + 2), DateTimeFormat.forPattern("MMM dd"));
            int months = x.getMonthOfYear() - y.getMonthOfYear();
            // For example, "Dec 31" against "Jan 01" gives months = 11, which is above 6, so -11
            // is returned and December sorts first; labels within six months of each other keep
            // plain month-day order.
            return Math.abs(months) > 6 ? -months : x.compareTo(y);
        } catch (IllegalArgumentException e) {
            return a.compareTo(b);
        }
    }
}
