package messages2;

import app.sync.QueryResultType;
import data.node.Node;

/**
 * The answer to a query: syncTs (getOffset), ts (getSize), the value and the query.
 */
public interface QueryResult extends Node {
    QueryResultType descriptor = QueryResultType.getInstance();

    long getOffset();
    QueryResult withOffset(long offset);
    Query<?> getTarget();
    Node getValue();
    long getSize();
}
