/*
 * Declares the radar screen's view type, adding nothing beyond UiLifecycle.
 */
package app.radar;

import app.ui.base.UiLifecycle;

public interface RadarView extends UiLifecycle {
}
