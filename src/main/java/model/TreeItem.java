/*
 * getChildren allows a recursive walk; getOriginal returns the wrapped object itself.
 */
package model;

import java.util.Collection;

/**
 * A tree entry that wraps an original object and has child entries.
 */
public interface TreeItem {
    Collection<? extends TreeItem> getChildren();

    Object getOriginal();
}
