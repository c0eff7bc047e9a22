/*
 * Presenters call onChildBack on the attached screen after a child step returns.
 */
package presentation;

import app.ui.base.BaseView;

/**
 * The search screen as its presenters see it: told when a child step goes back, so it hides its
 * progress.
 */
public interface ChildBackListener extends BaseView {
    void onChildBack();
}
