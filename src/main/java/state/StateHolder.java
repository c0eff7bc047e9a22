/*
 * Implementers return their current State each time getState is called.
 */
package state;

/** Something that holds a current State. */
public interface StateHolder {
    State getState();
}
