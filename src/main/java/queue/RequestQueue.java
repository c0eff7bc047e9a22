package queue;

import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.velreza.liveradar.weathermap.BaseApplication;

import app.network.VolleyRequest;

/**
 * The app's one Volley queue for the weather services. Requests name the real hosts; when the
 * system property weather.services.url is set (for example http://127.0.0.1:8089), each request
 * goes there instead, with the host as the first path segment:
 * https://api.mapbox.com/geocoding/... becomes http://127.0.0.1:8089/api.mapbox.com/geocoding/...
 */
public final class RequestQueue {
    public static final String BASE_URL_PROPERTY = "weather.services.url";

    private static RequestQueue instance;

    public final com.android.volley.RequestQueue queue;

    private RequestQueue() {
        queue = Volley.newRequestQueue(BaseApplication.instance.getApplicationContext(), new HurlStack(RequestQueue::rewrite));
    }

    public static synchronized RequestQueue getInstance() {
        if (instance == null) {
            instance = new RequestQueue();
        }
        return instance;
    }

    /** The address a request goes to: the url itself, or under the base address when one is set. */
    public static String rewrite(String url) {
        String base = System.getProperty(BASE_URL_PROPERTY, "");
        return base.isEmpty() || url == null ? url : url.replaceFirst("^https?://", base.replaceAll("/+$", "") + "/");
    }

    public <T> Request<T> add(Request<T> request) {
        return queue.add(request);
    }

    /** Cancels the requests of this apiType still waiting or running; their callbacks are not called. */
    public void clear(int apiType) {
        queue.cancelAll(request -> request instanceof VolleyRequest && ((VolleyRequest) request).apiType == apiType);
    }
}
