/*
 * Delegate-derived record that pairs a MarkerEventListener with the PolygonClickDelegate it was
 * built from, which is also passed to the base.
 */
package maps.listeners;

import maps.core.MapDelegateBase;
import maps.overlay.MarkerEventListener;

public final class PolygonEntry extends MapDelegateBase {

    public MarkerEventListener listener;

    public final PolygonClickDelegate manager;

    public PolygonEntry(PolygonClickDelegate polygonClickDelegate) {
        super(polygonClickDelegate);
        this.manager = polygonClickDelegate;
    }
}
