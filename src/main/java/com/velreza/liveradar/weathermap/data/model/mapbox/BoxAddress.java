/*
 * Wraps the geocoding feature list. getFeatures returns that same list, which may be null.
 */
package com.velreza.liveradar.weathermap.data.model.mapbox;

import java.util.List;

/** A Mapbox geocoding reply: the features found, best first. */
public class BoxAddress {
    public List<Features> features;

    public List<Features> getFeatures() {
        return features;
    }
}
