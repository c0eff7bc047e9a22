package app.radar;

/** Marks the activity that hosts RadarFragment; RadarFragment requires its host to be one. */
public interface MapCallback {
}
