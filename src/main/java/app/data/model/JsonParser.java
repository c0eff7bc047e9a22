/*
 * Parses one JSON object into a WeatherSample, with a connectivity checker supplied.
 */
package app.data.model;

import app.weather.util.ConnectivityChecker;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser {
   WeatherSample parse(ConnectivityChecker checker, JSONObject json) throws JSONException;
}
