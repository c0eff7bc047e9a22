package app.radar;

/**
 * The host of the radar layer list, told of the layer the user picks.
 */
public interface RadarOptionsListener {
}
