/*
 * Holds one enclosing place: its prefixed id and its display text.
 */
package com.velreza.liveradar.weathermap.data.model.mapbox;

/** A place that a Mapbox feature lies in; id starts with its kind, such as "locality.123". */
public class BoxContext {
    public String id;
    public String text;
}
