package util.cache;

import java.util.LinkedHashMap;

public final class LinkedCache {
    public final LinkedHashMap map;

    // Mode 1 keeps insertion order, any other mode keeps access order
    public LinkedCache(int mode) {
        switch (mode) {
            case 1:
                this.map = new LinkedHashMap();
                return;
            default:
                // Capacity is 0 with the default load factor; the true flag makes a get move its
                // entry to the end.
                this.map = new LinkedHashMap(0, 0.75f, true);
                return;
        }
    }
}
