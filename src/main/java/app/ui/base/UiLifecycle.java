/*
 * Adds onChildBack to BaseView; fragments forward back events to their host through it.
 */
package app.ui.base;

public interface UiLifecycle extends BaseView {
    void onChildBack();
}
