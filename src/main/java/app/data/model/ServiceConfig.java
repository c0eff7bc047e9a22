/*
 * Immutable description of a data service: its identifiers, texts, icon and URL, language, units,
 * data source and version. The constructor takes its arguments in a different order from the field
 * declarations; for example, the second argument becomes url, the third iconUrl and the fourth
 * label.
 */
package app.data.model;

import datasource.DataSource;

public final class ServiceConfig {
   public final String id;
   public final String label;
   public final String description;
   public final String iconUrl;
   public final String url;
   public final String language;
   public final String units;
   public final DataSource dataSource;
   public final int version;

   public ServiceConfig(String id, String urlTemplate, String updateIntervalInfo, String dataUrl, DataSource dataSource, String dataType, String id2, String timeInterval, int majorVersion) {
      this.id = id;
      this.url = urlTemplate;
      this.iconUrl = updateIntervalInfo;
      this.label = dataUrl;
      this.dataSource = dataSource;
      this.description = dataType;
      this.language = id2;
      this.units = timeInterval;
      this.version = majorVersion;
   }
}
