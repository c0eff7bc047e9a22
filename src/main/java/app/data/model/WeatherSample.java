/*
 * Immutable weather sample holding a timestamp, source and unit info, and the latitude, longitude
 * and zoom level it applies to. Every field is set once in the constructor.
 */
package app.data.model;

import sources.SourceInfo;

import units.UnitInfo;

public final class WeatherSample {
   public final SourceInfo sourceInfo;
   public final UnitInfo unitInfo;
   public final double latitude;
   public final double longitude;
   public final int zoomLevel;
   public final long timestamp;

   public WeatherSample(long timestamp, SourceInfo sourceInfo, UnitInfo unitInfo, double latitude, double longitude, int zoomLevel) {
      this.timestamp = timestamp;
      this.sourceInfo = sourceInfo;
      this.unitInfo = unitInfo;
      this.latitude = latitude;
      this.longitude = longitude;
      this.zoomLevel = zoomLevel;
   }
}
