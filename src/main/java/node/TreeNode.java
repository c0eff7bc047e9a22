/*
 * Each node reaches both its parent and its children, so a tree can be walked up or down.
 */
package node;

import java.util.Collection;

/**
 * A node of a tree, with its parent and its children.
 */
public interface TreeNode {
    TreeNode getParent();

    Collection getChildren();
}
