package state;

/** The state a StateHolder holds. */
public class State {
}
