/*
 * Mutable wrapper around one raw list; entries is null until assigned.
 */
package items;

import java.util.List;

/** One of the subscriber lists that SharedLists shares. */
public final class ItemStore {
    public List entries;
}
