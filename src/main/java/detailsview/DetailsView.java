package detailsview;

import app.ui.base.BaseView;

/** The view of the details screen's presenter. */
public interface DetailsView extends BaseView {
}
