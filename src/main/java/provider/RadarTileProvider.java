/*
 * Builds the URL of one 256-pixel tile per request by filling placeholders in a template. The run
 * and forecast times are fixed for the instance, so each frame needs its own provider. x, y and
 * zoom come from the map.
 */
package provider;

import com.google.android.gms.maps.model.UrlTileProvider;

import java.net.MalformedURLException;
import java.net.URL;

import queue.RequestQueue;

/**
 * The radar tiles of one frame: the layer's tile address with the run time, the forecast time
 * and the tile's x, y and zoom filled in, asked where the app's other requests go.
 */
public final class RadarTileProvider extends UrlTileProvider {
    public final String urlTemplate;
    public final long runTime;
    public final long forecastTime;

    public RadarTileProvider(String urlTemplate, long runTime, long forecastTime) {
        super(256, 256);
        this.urlTemplate = urlTemplate;
        this.runTime = runTime;
        this.forecastTime = forecastTime;
    }

    @Override
    public URL getTileUrl(int x, int y, int zoom) {
        // Plain text replacement, so a placeholder the template lacks is simply skipped. With x 3,
        // y 5 and zoom 4, "{z}/{x}/{y}" becomes "4/3/5".
        String url = urlTemplate.replace("{ts}", String.valueOf(runTime)).replace("{fts}", String.valueOf(forecastTime))
                .replace("{x}", String.valueOf(x)).replace("{y}", String.valueOf(y)).replace("{z}", String.valueOf(zoom));
        try {
            // The filled address goes through RequestQueue.rewrite before it is parsed.
            return new URL(RequestQueue.rewrite(url));
        } catch (MalformedURLException e) {
            // A null URL leaves that tile empty on the map.
            return null;
        }
    }
}
