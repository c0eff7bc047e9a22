package preview;

import app.ui.base.BaseView;

/**
 * The preview screen as its presenter sees it.
 */
public interface PreviewView extends BaseView {
}
