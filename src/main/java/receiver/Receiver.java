package receiver;

/** Something that takes forecast updates, as a ForecastSource does. */
public interface Receiver {
}
