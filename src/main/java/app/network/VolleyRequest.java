/*
 * Issues a Volley request whose response body is decoded to a String and handed, with the API type
 * fixed at construction, to a ResponseCallback. Volley calls parseNetworkResponse to decode the
 * bytes, then deliverResponse to pass the text on. On failure, parseNetworkError may replace the
 * error with the server's body text. deliverError then logs it, sends an analytics event for a few
 * types and turns the error class into a user-facing message.
 */
package app.network;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.google.gson.JsonSyntaxException;
import com.velreza.liveradar.weathermap.BaseApplication;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import app.support.CommonUtils;
import status.StatusCodes;

public final class VolleyRequest extends Request<String> {
    public final ResponseCallback listener;
    public final int apiType;

    public VolleyRequest(String url, int apiType, ResponseCallback listener) {
        // No Volley error listener is given; errors reach the caller only because deliverError is
        // overridden to call the ResponseCallback.
        super(url, null);
        CommonUtils.logDebug("VolleyRequest :: " + url);
        this.listener = listener;
        this.apiType = apiType;
    }

    @Override
    public final void deliverError(VolleyError volleyError) {
        Context applicationContext;
        String apiName;
        // The name is used only in the debug log. Types 1 to 37 are named; any other value reaches
        // throw null, which raises a NullPointerException before the callback is told.
        switch (apiType) {
            case 1:
                apiName = "API_WEATHER_DATA";
                break;
            case 2:
                apiName = "API_WEATHER_MACHINE_DATA";
                break;
            case 3:
                apiName = "API_SEARCH_LOCATION";
                break;
            case 4:
                apiName = "API_WALLPAPER_DATA";
                break;
            case 5:
                apiName = "API_PLACE_GOOGLE";
                break;
            case 6:
                apiName = "API_IP_FIND_LOCATION";
                break;
            case 7:
                apiName = "API_GET_ADDRESS";
                break;
            case 8:
                apiName = "API_PLACE_MAP_BOOK";
                break;
            case 9:
                apiName = "API_HOURLY_WEATHER";
                break;
            case 10:
                apiName = "API_DAILY_WEATHER";
                break;
            case 11:
                apiName = "API_AT_DAY_WEATHER";
                break;
            case 12:
                apiName = "API_AQI_WEATHER";
                break;
            case 13:
                apiName = "API_FRAME_WEATHER";
                break;
            case 14:
                apiName = "API_FRAME_FUTURE_WEATHER";
                break;
            case 15:
                apiName = "API_PRODUCTS_WEATHER";
                break;
            case 16:
                apiName = "API_PRODUCTS_FUTURE_WEATHER";
                break;
            case 17:
                apiName = "API_LOCATIONS_ACCURATE";
                break;
            case 18:
                apiName = "API_LOCATIONS_ACCURATE_NEIGHBORS";
                break;
            case 19:
                apiName = "API_GET_ADDRESS_LOCATION_KEY";
                break;
            case 20:
                apiName = "API_CURRENTLY_WEATHER";
                break;
            case 21:
                apiName = "API_CURRENT_BIT";
                break;
            case 22:
                apiName = "API_AQI_BIT";
                break;
            case 23:
                apiName = "API_DAILY_BIT";
                break;
            case 24:
                apiName = "API_HOURLY_BIT";
                break;
            case 25:
                apiName = "API_WAQI_INFO";
                break;
            case 26:
                apiName = "API_FRAME_PRODUCT_CHANNEL";
                break;
            case 27:
                apiName = "API_TROPICAL_CURRENT_CHANNEL";
                break;
            case 28:
                apiName = "API_TROPICAL_FORECAST_CHANNEL";
                break;
            case 29:
                apiName = "API_TROPICAL_TRACK_CHANNEL";
                break;
            case 30:
                apiName = "API_FIRE_TRACK_CHANNEL";
                break;
            case 31:
                apiName = "API_FIRE_GEO_CHANNEL";
                break;
            case 32:
                apiName = "API_LIGHTNING_TRACK_CHANNEL";
                break;
            case 33:
                apiName = "API_LIGHTNING_GEO_CHANNEL";
                break;
            case 34:
                apiName = "API_EARTH_QUAKES_CHANNEL";
                break;
            case 35:
                apiName = "API_EARTH_QUAKES_GEO_CHANNEL";
                break;
            case 36:
                apiName = "API_EARTH_QUAKES_DETAIL";
                break;
            case 37:
                apiName = "API_CONDITION_MAP_RADAR";
                break;
            default:
                throw null;
        }
        CommonUtils.logDebug("deliverError :: RequestApi :: ".concat(apiName));
        CommonUtils.logDebug("deliverError :: " + volleyError.getMessage());
        // The checks are tried in order 1, 6, 5, 8, and the chain stops at the first match, so at
        // most one analytics event is sent per error. Other types are only logged.
        if (StatusCodes.matches(1, apiType)) {
            applicationContext = BaseApplication.instance.getApplicationContext();
            AppTrackingUtils.sendLogEventApi(applicationContext,"error_weather_api", new HashMap<>());
        } else if (StatusCodes.matches(6, apiType)) {
            applicationContext = BaseApplication.instance.getApplicationContext();
            AppTrackingUtils.sendLogEventApi(applicationContext,"error_ip_find_location", new HashMap<>());
        } else if (StatusCodes.matches(5, apiType)) {
            applicationContext = BaseApplication.instance.getApplicationContext();
            AppTrackingUtils.sendLogEventApi(applicationContext,"error_google_place_api", new HashMap<>());
        } else if (StatusCodes.matches(8, apiType)) {
            applicationContext = BaseApplication.instance.getApplicationContext();
            AppTrackingUtils.sendLogEventApi(applicationContext,"error_map_box_api", new HashMap<>());
        }
        String message = "";
        // Volley's NoConnectionError extends NetworkError, so it also gets the connection message.
        // AuthFailureError shares that text, and any unlisted VolleyError type gets the timeout
        // text.
        if(!(volleyError instanceof NetworkError)){
            if(volleyError instanceof ServerError){
                message = "The server could not be found. Please try again after some time!";
            }else if((volleyError instanceof AuthFailureError)){
                message = "Cannot connect to Internet...Please check your connection!";
            }else if((volleyError instanceof ParseError)){
                message = "Parsing error! Please try again after some time!";
            }else if((volleyError instanceof TimeoutError)) {
                message = "Connection TimeOut! Please check your internet connection.";
            }else{
                message = "Connection TimeOut! Please check your internet connection.";
            }
        }else{
            message = "Cannot connect to Internet...Please check your connection!";
        }
        listener.onError2(apiType, message);
    }

    @Override
    public final void deliverResponse(String responseBody) {
        // responseBody is the string built in parseNetworkResponse.
        String jsonInString = responseBody.toString();
        listener.onResponse(apiType, jsonInString);
    }

    @Override
    public final VolleyError parseNetworkError(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        VolleyError error = null;
        // With a server body present, the error becomes a plain VolleyError whose message is that
        // body, decoded with the platform charset. Example: a ServerError with body "x" becomes
        // VolleyError("x"). deliverError then matches none of its instanceof checks and reports
        // the timeout message.
        if (networkResponse != null && networkResponse.data != null) {
            error = new VolleyError(new String(networkResponse.data));
        }else{
            error = volleyError;
        }
        return error;
    }

    @Override
    public final Response<String> parseNetworkResponse(NetworkResponse response) {
        // The body is decoded with the charset name that HttpHeaderParser.parseCharset returns for the header map.
        try {
            // When Content-Type carries no charset, Volley's parseCharset falls back to
            // ISO-8859-1.
            String str = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // The cache entry comes from the response headers, so Volley's cache follows the
            // server's caching headers.
            Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
            return Response.success(str, entry);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // The text is ParseError's toString, which holds its class name and the cause's text.
            // The returned Response.error also reaches deliverError, so the callback gets a second
            // onError2 carrying the parsing message. This first call runs on the parsing thread,
            // not on Volley's delivery thread.
            listener.onError2(apiType, "" + new ParseError(e));
            ParseError parseError = null;
            parseError = new ParseError(e);
            return Response.error(parseError);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            listener.onError2(apiType, "" + new ParseError(e));
            ParseError parseError = null;
            parseError = new ParseError(e);
            return Response.error(parseError);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError2(apiType, "" + new ParseError(e));
            ParseError parseError = null;
            parseError = new ParseError(e);
            return Response.error(parseError);
        }
    }

}
