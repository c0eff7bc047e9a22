/*
 * Marker view type for the weather detail screen, adding nothing to UiLifecycle.
 */
package ui.weatherdetail;

import app.ui.base.UiLifecycle;

public interface WeatherDetailView extends UiLifecycle {
}
