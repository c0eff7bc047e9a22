/*
 * Observer that takes a stored Address and writes its formatted address into the presenter's
 * widgetInfo, then has the config activity apply that state. The progress dialog is dismissed on
 * the first item or on error.
 */
package app.data;

import app.widget4.WidgetAddressListener;
import app.widget4.WidgetLocationPresenter;

import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.widgets.config.WidgetConfigActivity;

import helper.AppHelper;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/** Puts the stored current-location address into the widget configuration on screen. */
public final class ChartBinding implements Observer<Address> {
    public final WidgetLocationPresenter presenter;
    public final int kind;
    public final Address address;

    public ChartBinding(WidgetLocationPresenter presenter, int kind, Address address) {
        this.presenter = presenter;
        this.kind = kind;
        this.address = address;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Address stored) {
        AppHelper.dismissProgressDialog();
        // Skipped when the presenter has no widgetInfo or callback yet, though the dialog has
        // already been dismissed.
        if (presenter.widgetInfo != null && presenter.callback != null) {
            // Only the place changes; the other configuration fields in widgetInfo are kept.
            presenter.widgetInfo.orientationHelper = stored.getFormatted_address();
            ((WidgetConfigActivity) (WidgetAddressListener) presenter.callback).applyState(presenter.widgetInfo);
        }
    }

    @Override
    public void onError(Throwable e) {
        AppHelper.dismissProgressDialog();
    }

    @Override
    public void onComplete() {
    }
}
