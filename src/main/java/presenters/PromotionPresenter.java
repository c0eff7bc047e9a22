/*
 * Holds one AppSettingsStore built from the given context. It also holds the view from attachView
 * until detach sets it back to null.
 */
package presenters;

import android.content.Context;

import app.ui.base.BaseView;

import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;

/**
 * The details screen's presenter: the store its weather is read from, and the attached view.
 */
public final class PromotionPresenter {
    public final AppSettingsStore dataSource;
    public BaseView view;

    public PromotionPresenter(Context context) {
        this.dataSource = new AppSettingsStore(context);
    }

    public void attachView(BaseView view) {
        this.view = view;
    }

    public void detach() {
        this.view = null;
    }
}
