/*
 * Delegate-derived record that pairs a MarkerEventListener with the MarkerClickDelegate it was
 * built from, which is also passed to the base.
 */
package maps.listeners;

import maps.core.MapDelegateBase;
import maps.overlay.MarkerEventListener;

public final class MarkerEntry extends MapDelegateBase {

    public MarkerEventListener listener;

    public final MarkerClickDelegate manager;

    public MarkerEntry(MarkerClickDelegate markerClickDelegate) {
        super(markerClickDelegate);
        this.manager = markerClickDelegate;
    }
}
