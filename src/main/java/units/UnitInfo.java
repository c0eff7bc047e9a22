package units;

/** The units a WeatherSample's values are in. */
public interface UnitInfo {
}
