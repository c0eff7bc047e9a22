/*
 * Handles the reply to the radar product-set request sent through client. On success the JSON is
 * parsed onto client.presenter. On either outcome the presenter's loading flag is cleared and an
 * attached RadarFragment gets onChildBack.
 */
package app.callback;

import app.network.ResponseCallback;
import app.radar.LocationRepository;
import app.radar.RadarFragment;
import app.request.RequestClient;

import com.google.gson.Gson;
import com.velreza.liveradar.weathermap.ui.maps.ibm.model.radar.RadarTitleModel;

/**
 * Takes the radar product set: the presenter keeps it, and its view hides the progress bar and
 * shows the radar player for the stored layer.
 */
public final class RequestHandler implements ResponseCallback {
    public final RequestClient client;

    public RequestHandler(RequestClient client) {
        this.client = client;
    }

    @Override
    public void onResponse(int apiType, String responseBody) {
        LocationRepository presenter = client.presenter;
        presenter.loading = false;
        // Kept on the presenter even when no view is attached; malformed JSON makes Gson throw
        // here, after loading is already false.
        presenter.radarTitle = new Gson().fromJson(responseBody, RadarTitleModel.class);
        if (presenter.view != null) {
            RadarFragment fragment = (RadarFragment) presenter.view;
            fragment.onChildBack();
            fragment.showRadar(presenter.radarTitle, client.radarLayer);
        }
    }

    @Override
    public void onError2(int apiType, String error) {
        LocationRepository presenter = client.presenter;
        presenter.loading = false;
        if (presenter.view != null) {
            ((RadarFragment) presenter.view).onChildBack();
        }
    }
}
