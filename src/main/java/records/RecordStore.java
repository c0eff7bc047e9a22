/*
 * Holds a raw list that callers assign and read directly; it starts null.
 */
package records;

import java.util.List;

/** One of the subscriber lists that SharedLists shares. */
public final class RecordStore {
    public List entries;
}
