/*
 * Neighbour function that returns a TreeNode's children, or its parent's children when useParent
 * is set, and an empty list when the node, parent or children are null.
 */
package app.tree;

import graph.ClickListener;
import node.TreeNode;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class ParentOrSelfExtractor implements ClickListener {
    public final boolean useParent;

    public ParentOrSelfExtractor(boolean useParent) {
        this.useParent = useParent;
    }

    @Override
    public final Iterable getNeighbors(Object obj) {
        TreeNode treeNode = (TreeNode) obj;
        if (this.useParent) {
            // With useParent, a node whose getParent is null yields an empty list rather than its
            // own children.
            treeNode = treeNode == null ? null : treeNode.getParent();
        }
        Collection children = treeNode != null ? treeNode.getChildren() : null;
        return children == null ? (Iterable) CollectionsKt.emptyList() : children;
    }
}
