/*
 * MapDelegateBase subclass whose only constructor builds it from another delegate.
 */
package maps.listeners;

import maps.core.MapDelegateBase;

public final class DelegateCopy extends MapDelegateBase {

    public DelegateCopy(MapDelegateBase source) {
        super(source);
    }
}
