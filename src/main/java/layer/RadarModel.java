/*
 * Plain immutable holder: every field is public final and set once by the constructor, so a row's
 * icons, title and key never change after it is built.
 */
package layer;

/**
 * One row of the radar layer list: its icons when not selected and when selected, its title and
 * its layer key.
 */
public class RadarModel {
    public final int iconRes;
    public final int selectedIconRes;
    public final String title;
    public final String key;

    public RadarModel(int iconRes, int selectedIconRes, String title, String key) {
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        this.title = title;
        this.key = key;
    }
}
