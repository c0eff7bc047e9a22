package app.dialog2;

/** Marks the host of WeatherDetailDialog, which opens the details from it. */
public interface WeatherDetailListener {
}
