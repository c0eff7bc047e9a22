/*
 * Adds an onDestroy hook to UiLifecycle, which the host activity calls to tear a part down.
 */
package app.ui.base;

public interface DestroyableUi extends UiLifecycle {
    void onDestroy();
}
