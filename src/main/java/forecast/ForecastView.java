/*
 * Observer for one storm's path in a sequential walk over a storm list: each terminal event
 * increments the loader's index and asks the loader to fetch again with the same list, so storms
 * are processed one at a time.
 */
package forecast;

import java.util.ArrayList;

import app.data.storms.TropicalStormLoader;
import app.support.CommonUtils;
import com.velreza.liveradar.weathermap.ui.maps.ibm.model.tropical.TropicalPathModel;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Hears the projected path of one storm: draws it through the loader's map callback, then goes on
 * to the next storm of the list. A storm whose path fails is skipped the same way.
 */
public final class ForecastView implements Observer<TropicalPathModel> {
    public final TropicalStormLoader loader;
    public final String stormId;
    public final ArrayList storms;

    public ForecastView(TropicalStormLoader loader, String stormId, ArrayList storms) {
        this.loader = loader;
        this.stormId = stormId;
        this.storms = storms;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(TropicalPathModel model) {
        // Each emitted path is converted to markers and handed to the map; only the terminal
        // events drive the advance.
        loader.callback.showStorm(TropicalStormLoader.toStormMarkers(model));
    }

    @Override
    public void onError(Throwable e) {
        CommonUtils.logDebug("storm " + stormId + ": " + e.getMessage());
        next();
    }

    @Override
    public void onComplete() {
        next();
    }

    private void next() {
        // The index is advanced before the next fetch, which is given the same list.
        loader.index++;
        TropicalStormLoader.fetchStormMarkers(loader, storms);
    }
}
