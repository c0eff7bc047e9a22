/*
 * Delegate-derived record that pairs a MarkerEventListener with the PolylineClickDelegate it was
 * built from, which is also passed to the base.
 */
package maps.listeners;

import maps.core.MapDelegateBase;
import maps.overlay.MarkerEventListener;

public final class PolylineEntry extends MapDelegateBase {

    public MarkerEventListener listener;

    public final PolylineClickDelegate manager;

    public PolylineEntry(PolylineClickDelegate polylineClickDelegate) {
        super(polylineClickDelegate);
        this.manager = polylineClickDelegate;
    }
}
