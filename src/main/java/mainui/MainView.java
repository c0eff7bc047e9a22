/*
 * Ties MainActivity's view role to BaseView for the presenter's casts.
 */
package mainui;

import app.ui.base.BaseView;

public interface MainView extends BaseView {}
