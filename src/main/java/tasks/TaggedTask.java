/*
 * On subscription, builds the projected-path URL from tag and adds it to the shared RequestQueue
 * as request 28. The callback parses the body with Gson, emits one value and completes. A parse
 * failure or request error ends the stream with an error. tryOnError drops an error that arrives
 * after the subscriber has disposed, instead of passing it to the global handler.
 */
package tasks;

import app.data.storms.TropicalStormLoader;
import app.network.ResponseCallback;
import app.network.VolleyRequest;

import com.google.gson.Gson;
import com.velreza.liveradar.weathermap.ui.maps.ibm.model.tropical.TropicalPathModel;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import queue.RequestQueue;

/**
 * Kind 20: fetches the projected path of the storm with the tag as its id, and emits it as a
 * TropicalPathModel.
 */
public final class TaggedTask implements ObservableOnSubscribe<TropicalPathModel> {
    public final TropicalStormLoader loader;
    public final int kind;
    public final String tag;

    public TaggedTask(TropicalStormLoader loader, int kind, String tag) {
        this.loader = loader;
        this.kind = kind;
        this.tag = tag;
    }

    @Override
    public void subscribe(ObservableEmitter<TropicalPathModel> emitter) {
        String url = "https://api.weather.com/v2/tropical/projectedpath?storm_id=" + tag
                + "&units=e&language=en-US&format=json&apiKey=YOUR_WEATHER_API_KEY";
        RequestQueue.getInstance().add(new VolleyRequest(url, 28, new ResponseCallback() {
            @Override
            public void onResponse(int apiType, String responseBody) {
                try {
                    emitter.onNext(new Gson().fromJson(responseBody, TropicalPathModel.class));
                    emitter.onComplete();
                } catch (RuntimeException e) {
                    // Gson reports malformed JSON as a RuntimeException, so catching it here keeps
                    // the failure inside the stream.
                    emitter.tryOnError(e);
                }
            }

            @Override
            public void onError2(int apiType, String error) {
                emitter.tryOnError(new Exception(error));
            }
        }));
    }
}
