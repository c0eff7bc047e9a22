/*
 * Settings screen contract that adds no members beyond those of UiLifecycle.
 */
package app.settings;

import app.ui.base.UiLifecycle;

public interface SettingsContract extends UiLifecycle {
}
