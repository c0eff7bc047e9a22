/*
 * Fetches tropical storm data and turns it into map markers. fetchStormMarkers reads the storm at
 * the loader's index, runs a TaggedTask on the io scheduler and hands the result to a ForecastView
 * observer on the Android main thread. toStormMarkers converts the forecast path of a
 * TropicalPathModel's first advisory into StormMarker objects. The two fetch methods build a
 * vector-api features request for one product and time, wrap the caller's callback in an adapter
 * and add the request to the shared RequestQueue singleton.
 */
package app.data.storms;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import keys.ApiKeyProvider;

import app.notice.NoticeDialogBinding;
import app.radar.LocationRepository;
import queue.RequestQueue;
import requests.MapDataCallback;

import android.content.Context;

import com.facebook.appevents.f_2;
import com.google.android.gms.internal.measurement.S_2;
import com.velreza.liveradar.weathermap.ui.maps.ibm.model.storms.StormMarker;
import com.velreza.liveradar.weathermap.ui.maps.ibm.model.tropical.AdvisoryInfoBean;
import com.velreza.liveradar.weathermap.ui.maps.ibm.model.tropical.PathBean;
import com.velreza.liveradar.weathermap.ui.maps.ibm.model.tropical.TropicalPathModel;

import forecast.ForecastView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.network.VolleyRequest;
import app.support.CommonUtils;
import app.support.callbacks.CallbackHub;
import tasks.TaggedTask;

public final class TropicalStormLoader {
    /**
     * Static, so every loader instance shares this map.
     */
    public static final HashMap cache = new HashMap();

    public Context context;
    public LocationRepository repository;
    public ApiKeyProvider pathService;
    public ArrayList storms;

    public HashMap stormIds;
    public ArrayList markers;
    /**
     * Position in the storm list that fetchStormMarkers reads; the method only reads it and never
     * advances it.
     */
    public int index;
    public MapDataCallback callback;

    public static void fetchStormMarkers(TropicalStormLoader obj, ArrayList stormList) {
        CommonUtils.logDebug("getAllStormMarkers  :: " + stormList.size());
        // Guards the list read. With an empty list, size() - 1 is -1, so any index of zero or more
        // skips the work and only the log runs.
        if (obj.index <= stormList.size() - 1) {
            AdvisoryInfoBean current = (AdvisoryInfoBean)stormList.get(obj.index);
            String stormId = current.storm_id;
            // The task gets the loader itself as well as the storm id, so it can reach the
            // loader's shared fields.
            TaggedTask runnable = new TaggedTask(obj, 20, stormId);
            // The work runs on an io thread, and the result reaches ForecastView on the main
            // thread. ForecastView also gets the storm id and the full list.
            Observable.create(runnable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ForecastView(obj, stormId, stormList));
        }
    }

    /**
     * The caller's NoticeDialogBinding is wrapped in a CallbackHub together with productId before
     * it is passed to the request, so the response reaches the caller through that hub.
     */
    public final void fetchTileFeatures(int productId, String timeParam, NoticeDialogBinding callback) {
        CallbackHub hub = new CallbackHub(callback, productId);
        String combinedParam = "time=" + timeParam;
        // Tile coordinates and lod are fixed at 0, so one 256-pixel tile at the top level is
        // requested; only the time value changes between calls.
        StringBuilder url = new StringBuilder()
                .append("https://api.weather.com/v2/vector-api/products/601/features?")
                .append(combinedParam)
                .append("&lod=0&x=0&y=0&tile-size=256&apiKey=YOUR_API_KEY");
        VolleyRequest request = new VolleyRequest(url.toString(), 35, hub);
        // The request is only queued, and the response arrives later through the hub.
        RequestQueue.getInstance().add(request);
    }

    /**
     * Precondition: advisoryInfo holds at least one entry, because get(0) throws on an empty list.
     * Only that first advisory is read, and each of its path points gives one marker.
     */
    public static ArrayList toStormMarkers(TropicalPathModel model) {
        ArrayList markerList = new ArrayList();
        // An empty pathTropical list gives an empty result.
        List<PathBean> pathList = model.advisoryInfo.get(0).pathTropical;
        for (int i = 0; i < pathList.size(); ++i) {
            StormMarker marker = new StormMarker();
            marker.storm_name = model.advisoryInfo.get(0).storm_name;
            marker.summaryStormId = model.advisoryInfo.get(0).storm_id;
            marker.summaryStormName = model.advisoryInfo.get(0).storm_name;
            marker.lat = pathList.get(i).latitude;
            marker.lng = pathList.get(i).longitude;
            marker.storm_sub_type_cd = pathList.get(i).storm_sub_type_cd;
            marker.storm_sub_type = pathList.get(i).storm_sub_type;
            marker.storm_type = pathList.get(i).storm_type;
            marker.endpoint_left_lat = pathList.get(i).endpoint_left_lat;
            marker.endpoint_left_lon = pathList.get(i).endpoint_left_lon;
            marker.endpoint_right_lat = pathList.get(i).endpoint_right_lat;
            marker.endpoint_right_lon = pathList.get(i).endpoint_right_lon;
            marker.wind_gust = pathList.get(i).wind_gust;
            marker.storm_max_speed = pathList.get(i).max_sustained_wind;
            // Each path point must have a headingBean, because direction and speed are read from
            // it.
            marker.stormDirection = pathList.get(i).headingBean.stormDirCardinal;
            marker.storm_speed = pathList.get(i).headingBean.storm_spd;
            marker.fcst_storm_time = pathList.get(i).fcst_dt_tm;
            // Every marker from this method is flagged as forecast, including the first path
            // point.
            marker.isForecast = true;
            markerList.add(marker);
        }
        return markerList;
    }

    /**
     * Follows the same steps as fetchTileFeatures but for a different product, and the callback is
     * wrapped in an f_2 adapter.
     */
    public final void fetchFeatureFrame(String timeParam, S_2 callback) {
        f_2 callbackAdapter = new f_2(callback, 17);
        String combinedParam = "time=" + timeParam;
        StringBuilder url = new StringBuilder()
                .append("https://api.weather.com/v2/vector-api/products/603/features?")
                .append(combinedParam)
                .append("&lod=0&x=0&y=0&tile-size=256&apiKey=YOUR_API_KEY");
        VolleyRequest request = new VolleyRequest(url.toString(), 31, callbackAdapter);
        RequestQueue.getInstance().add(request);
    }
}
