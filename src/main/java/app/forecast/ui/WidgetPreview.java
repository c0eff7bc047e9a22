/*
 * Immutable pairing of a title and a drawable resource for one widget; it is Serializable so it
 * can travel in a fragment's arguments.
 */
package app.forecast.ui;

import java.io.Serializable;

public final class WidgetPreview implements Serializable {
        public final String title;
        public final int iconRes;

        public WidgetPreview(String title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }
    }
