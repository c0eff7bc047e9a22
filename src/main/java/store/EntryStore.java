/*
 * Holds a raw list that callers assign and read directly; it starts null.
 */
package store;

import java.util.List;

/** One of the subscriber lists that SharedLists shares. */
public final class EntryStore {
    public List entries;
}
