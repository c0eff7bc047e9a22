/*
 * Adds no members to UiLifecycle; the presenter casts its view callback through it.
 */
package app.widget4;

import app.ui.base.UiLifecycle;

public interface WidgetAddressListener extends UiLifecycle {
}
