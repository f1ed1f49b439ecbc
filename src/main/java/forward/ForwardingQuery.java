/*
 * Generic Query wrapper whose type argument T passes through unchanged to the wrapped Query<T>.
 */
package forward;

import data.node.Node;
import data.node.ProxyNode;
import messages2.Query;

/**
 * Query wrapper. Query declares no getters of its own here.
 */
public class ForwardingQuery<T extends Node> extends ProxyNode<Query<T>> implements Query<T> {
    public ForwardingQuery(final Query<T> query) {
        super(query);
    }
}
