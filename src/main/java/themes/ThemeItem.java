/*
 * Holds only the drawable resource of the theme's preview image.
 */
package themes;

/** One look of the ongoing weather notification, shown by its preview image. */
public final class ThemeItem {
    public final int imageRes;

    public ThemeItem(int imageRes) {
        this.imageRes = imageRes;
    }
}
