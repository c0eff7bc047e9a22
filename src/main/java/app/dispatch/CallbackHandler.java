/*
 * An RxJava observer that ignores the emitted Weather and acts only when the stream ends; onError
 * forwards to onComplete, so success and failure take one path.
 */
package app.dispatch;

import com.velreza.liveradar.weathermap.data.model.weather.Weather;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import helper.AppHelper;
import mainui.MainPresenter;

/**
 * Kind 8 ends MainPresenter's weather request for a newly found current address: once the request
 * ends, with weather or with an error, the list refreshes at position 0 and the progress dialog
 * closes.
 */
public final class CallbackHandler implements Observer<Weather> {
    public final MainPresenter presenter;
    public final int kind;

    public CallbackHandler(MainPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(Weather weather) {
    }

    @Override
    public void onError(Throwable th) {
        // The error itself is dropped; the list refreshes and the dialog closes just as on
        // success.
        onComplete();
    }

    @Override
    public void onComplete() {
        presenter.notifyAddressesChanged(0);
        AppHelper.dismissProgressDialog();
    }
}
