/*
 * Declares no getters, so T is used only by code that names Query<T>.
 */
package messages2;

import app.sync.QueryType;
import data.node.Node;

/**
 * A query; T is the type of the result node.
 */
public interface Query<T extends Node> extends Node {
    QueryType descriptor = QueryType.getInstance();
}
