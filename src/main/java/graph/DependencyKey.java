/*
 * Value-type key pairing an interface with a set flag, so a map lookup can tell a single
 * dependency from a set dependency on the same interface.
 */
package graph;

/**
 * An interface as a dependency target: alone for value components, or as the set of its providers.
 */
public final class DependencyKey {
    public final Object anInterface;
    public final boolean set;

    public DependencyKey(Object anInterface, boolean set) {
        this.anInterface = anInterface;
        this.set = set;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DependencyKey && ((DependencyKey) o).anInterface.equals(anInterface)
                && ((DependencyKey) o).set == set;
    }

    @Override
    public int hashCode() {
        // Equal keys give equal hashes; the set and single forms of one interface differ by 1.
        return anInterface.hashCode() * 31 + (set ? 1 : 0);
    }
}
