/*
 * One-method contract whose source() result is typed by the node type V.
 */
package fetch;

import data.node.Node;
import messages2.Query;

/**
 * Supplies the query a cache entry loads.
 */
public interface Transformer<V extends Node> {
    Query<V> source();
}
