/*
 * Node wrapping a Firebase component, with edge sets kept in both directions.
 */
package graph;

import com.google.firebase.components.Component;

import java.util.HashSet;
import java.util.Set;

/**
 * One component in the dependency graph, with the nodes it depends on and the nodes depending on it.
 */
public final class ComponentNode {
    public final Component<?> component;
    /**
     * ComponentNode does not override equals, so these hash sets compare by identity and hold each
     * node at most once.
     */
    public final Set<ComponentNode> dependencies = new HashSet<>();
    public final Set<ComponentNode> dependents = new HashSet<>();

    public ComponentNode(Component<?> component) {
        this.component = component;
    }
}
