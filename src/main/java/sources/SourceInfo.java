package sources;

/** The source a WeatherSample was taken from. */
public interface SourceInfo {
}
