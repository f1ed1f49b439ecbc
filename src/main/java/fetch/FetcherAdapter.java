/*
 * Holds a Query given at construction and returns that same instance from every source() call.
 */
package fetch;

import data.node.Node;
import messages2.Query;

/**
 * Supplies one fixed query.
 */
public class FetcherAdapter<V extends Node> implements Transformer<V> {
    private final Query<V> source;

    public FetcherAdapter(Query<V> source) {
        this.source = source;
    }

    @Override
    public Query<V> source() {
        return source;
    }
}
