/*
 * Pairs each radar layer with the product key sent to the tile server and an icon resource, and
 * values() returns them in the order declared here.
 */
package radarlayer;

/**
 * The radar map layers, each with its tile server product key and the icon that shows it.
 */
public enum RadarLayer {
    RADAR_FORECAST("radarFcst", 2131166000),
    TEMPERATURE_FORECAST("tempFcst", 2131166075),
    PRECIPITATION_FORECAST("precipAndRain1hrAccumFcst", 2131165987),
    WIND_SPEED_FORECAST("windSpeedFcst", 2131166404),
    DEW_POINT_FORECAST("dewpointFcst", 2131165841),
    CLOUDS_FORECAST("cloudsFcst", 2131165813),
    UV_FORECAST("uvFcst", 2131166035);

    /**
     * The product key as the tile server spells it, which is not the constant's name.
     */
    public final String id;
    public final int iconRes;

    RadarLayer(String id, int iconRes) {
        this.id = id;
        this.iconRes = iconRes;
    }
}
