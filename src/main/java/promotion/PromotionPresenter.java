/*
 * Keeps only the context it was built with; event handling comes from EventSubscriber.
 */
package promotion;

import android.content.Context;

import app.ui.base.EventSubscriber;

/** Presenter of the seven-day login screen; the screen reads its login history through context. */
public final class PromotionPresenter extends EventSubscriber {
    public final Context context;

    public PromotionPresenter(Context context) {
        this.context = context;
    }
}
