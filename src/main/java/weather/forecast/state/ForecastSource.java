/*
 * Declares a state holder and receiver that exposes its current State.
 */
package weather.forecast.state;

import receiver.Receiver;
import state.State;
import state.StateHolder;

public interface ForecastSource extends StateHolder, Receiver {


    State getState();

}
