/*
 * Routes a response by kind. Kind 29 parses the active-storm list with Gson, resets the loader's
 * index and hands the advisories to TropicalStormLoader.fetchStormMarkers, then hides loading.
 * Every other kind passes owner, target as a GoogleMap, and the body to
 * LocationRepository.refreshLocation. An error of any kind only hides loading.
 */
package requests;

import app.data.storms.TropicalStormLoader;
import app.network.ResponseCallback;
import app.radar.LocationRepository;
import app.radar.RadarFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.gson.Gson;
import com.velreza.liveradar.weathermap.ui.maps.ibm.model.tropical.TropicalPathModel;

import java.util.ArrayList;

/**
 * Radar layer responses. Kind 29 (loader, storm drawer): the storms now active, whose paths the
 * loader then fetches one by one. Kind 24 (presenter, map): a feature collection, shown as the
 * earthquake layer.
 */
public final class RequestCallback implements ResponseCallback {
    public final int kind;
    public final Object owner;
    public final Object target;
    public final boolean flag;

    public RequestCallback(int kind, Object owner, Object target, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void onResponse(int apiType, String responseBody) {
        if (kind == 29) {
            TropicalStormLoader loader = (TropicalStormLoader) owner;
            TropicalPathModel current = new Gson().fromJson(responseBody, TropicalPathModel.class);
            ArrayList storms = new ArrayList();
            // A body that parses to null, or has no advisoryInfo, gives an empty list, and that
            // list is still passed on.
            if (current != null && current.advisoryInfo != null) {
                storms.addAll(current.advisoryInfo);
            }
            // Starting again at 0 makes the fetch begin with the first storm of this list, not
            // where an earlier run stopped.
            loader.index = 0;
            TropicalStormLoader.fetchStormMarkers(loader, storms);
            hideLoading(loader.repository);
        } else {
            LocationRepository.refreshLocation((LocationRepository) owner, (GoogleMap) target, responseBody, 1);
        }
    }

    @Override
    public void onError2(int apiType, String error) {
        // owner is the loader for kind 29 and the presenter otherwise, so the presenter is found
        // either way. An owner of neither type fails the cast.
        hideLoading(owner instanceof TropicalStormLoader ? ((TropicalStormLoader) owner).repository : (LocationRepository) owner);
    }

    private static void hideLoading(LocationRepository presenter) {
        // Nothing happens when there is no presenter or it has no view.
        if (presenter != null && presenter.view != null) {
            ((RadarFragment) presenter.view).onChildBack();
        }
    }
}
