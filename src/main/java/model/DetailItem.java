/*
 * Immutable detail row: the three values are fixed at construction and read straight from the
 * public fields.
 */
package model;

/** One row of a detail page: what it is, its value and its icon. */
public class DetailItem {
    public final String title;
    public final String value;
    public final int iconRes;

    public DetailItem(String title, String value, int iconRes) {
        this.title = title;
        this.value = value;
        this.iconRes = iconRes;
    }
}
