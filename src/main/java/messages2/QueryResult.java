/*
 * Node pairing a query target with its value node and two long time stamps. Its withSyncTs takes a
 * new syncTs and returns a QueryResult.
 */
package messages2;

import app.sync.QueryResultType;
import data.node.Node;

/**
 * The answer to a query: syncTs, ts, the value and the query.
 */
public interface QueryResult extends Node {
    QueryResultType descriptor = QueryResultType.getInstance();

    long getSyncTs();
    QueryResult withSyncTs(long syncTs);
    Query<?> getTarget();
    Node getValue();
    long getTs();
}
