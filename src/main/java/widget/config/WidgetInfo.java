/*
 * Serializable pair of a string resource ID and the widget class it describes.
 */
package widget.config;

import java.io.Serializable;

public final class WidgetInfo implements Serializable {
    public final Class widgetClass;
    public final int resId;
    public WidgetInfo(int resId, Class cls) {
        this.widgetClass = cls;
        this.resId = resId;
    }
}
