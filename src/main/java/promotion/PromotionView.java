package promotion;

import app.ui.base.BaseView;

/** The seven-day login screen, as its presenter sees it. */
public interface PromotionView extends BaseView {
}
