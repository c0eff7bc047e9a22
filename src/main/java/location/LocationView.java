package location;

import app.ui.base.BaseView;

/**
 * The my-locations screen as its presenter sees it.
 */
public interface LocationView extends BaseView {
}
