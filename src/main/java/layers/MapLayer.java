/*
 * Collects the map objects drawn for one overlay so they can all be taken off the map in one call.
 * Callers add each Marker, Polygon or Polyline as they draw it. removeFromMap later walks the
 * list, removes each object from the map and empties the list.
 */
package layers;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;

/**
 * The map objects of one radar overlay layer (storms, earthquakes, fires), removed together.
 */
public final class MapLayer {
    public final ArrayList items = new ArrayList();

    public void add(Object item) {
        items.add(item);
    }

    public void removeFromMap() {
        for (Object item : items) {
            // Only these three kinds are removed from the map; any other object in the list is
            // skipped here and then dropped by the clear.
            if (item instanceof Marker) {
                ((Marker) item).remove();
            } else if (item instanceof Polygon) {
                ((Polygon) item).remove();
            } else if (item instanceof Polyline) {
                ((Polyline) item).remove();
            }
        }
        // Clearing lets the same layer be filled again, and makes a second call do nothing.
        items.clear();
    }
}
