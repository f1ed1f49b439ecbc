/*
 * Query<T> wrapping a target typed Query<?> together with a long time stamp; its descriptor hides
 * QueryType.
 */
package messages2;

import app.sync.TimeBoundQueryType;
import data.node.Node;

/**
 * A query whose answer must be no older than the time stamp ts.
 */
public interface TimeBoundQuery<T extends Node> extends Query<T> {
    TimeBoundQueryType descriptor = TimeBoundQueryType.getInstance();

    Query<?> getTarget();
    long getTs();
}
