/*
 * Base for delegates that manage map objects on one GoogleMap. The map-taking constructor starts
 * an empty entry table and calls registerListeners, which does nothing in this class. The copy
 * constructor reuses the source's map and the very same HashMap, so entries added through either
 * delegate are seen by both. It registers no listeners.
 */
package maps.core;

import com.google.android.gms.maps.GoogleMap;

import java.util.HashMap;

/**
 * Base of the map object delegates: the map they work on and their entries by map object. A copy
 * made from another delegate shares its map and entries.
 */
public class MapDelegateBase {
    public final Object map;
    public final HashMap entries;

    public MapDelegateBase(GoogleMap map) {
        this.map = map;
        this.entries = new HashMap();
        // This runs during construction, before a subclass's own field initializers, so an
        // override must not rely on those fields.
        registerListeners();
    }

    public MapDelegateBase(MapDelegateBase source) {
        this.map = source.map;
        this.entries = source.entries;
    }

    public void removeFromMap(Object obj) {
    }

    public void registerListeners() {
    }
}
