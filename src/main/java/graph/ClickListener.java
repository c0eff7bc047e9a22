/*
 * Strategy interface for graph traversal, supplying each node's adjacent nodes.
 */
package graph;

/**
 * Gives the neighbours of a node when walking a graph.
 */
public interface ClickListener {
    Iterable getNeighbors(Object node);
}
