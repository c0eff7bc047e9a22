/*
 * Stateless neighbour function that maps a TreeItem to a new list holding each child's original
 * object, in child order.
 */
package app.tree;

import graph.ClickListener;
import model.TreeItem;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class ChildrenExtractor implements ClickListener {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final ChildrenExtractor INSTANCE = new ChildrenExtractor();

    @Override
    public final Iterable getNeighbors(Object obj) {
        TreeItem treeItem = (TreeItem) obj;
        Collection<? extends TreeItem> children = treeItem.getChildren();
        // Presized to the child count; the default of 10 applies only to non-collection iterables.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(children, 10));
        for (TreeItem child : children) {
            Object original = child.getOriginal();
            arrayList.add(original);
        }
        return arrayList;
    }
}
