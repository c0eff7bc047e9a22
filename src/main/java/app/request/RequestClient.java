/*
 * Immutable carrier that binds a presenter to the layer name to show and a refresh flag; all three
 * are fixed by the constructor for the callback that reads them later.
 */
package app.request;

import app.radar.LocationRepository;

/**
 * The radar product set request of one presenter, with the stored layer to show once the frame
 * times arrive.
 */
public final class RequestClient {
    public final LocationRepository presenter;
    public final String radarLayer;
    public final boolean refresh;

    public RequestClient(LocationRepository presenter, String radarLayer, boolean refresh) {
        this.presenter = presenter;
        this.radarLayer = radarLayer;
        this.refresh = refresh;
    }
}
