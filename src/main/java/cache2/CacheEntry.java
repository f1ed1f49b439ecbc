/*
 * Contract for a cached query value. It covers reads that may load, reads of the current result,
 * staleness and invalidation, restoring from a stored QueryResult, and deriving entries with a new
 * source or transformer.
 */
package cache2;

import fetch.Transformer;
import data.node.Node;
import messages2.Query;
import messages2.QueryResult;

public interface CacheEntry<V extends Node>
{
    V getValue();
    boolean hasValue();
    void invalidate();
    void markStale();
    boolean restoreFromCache();
    /**
     * A negative max age disables the time-bound query.
     */
    V getWithMaxAge(long maxAgeMs);
    Query<V> getSource();
    /**
     * Returns Object rather than V; AbstractCacheEntry implements it as an untimed load.
     */
    Object get();
    CacheEntry<V> transform(Transformer<V> transformer);
    CacheEntry<V> withSource(Query<V> source);
    QueryResult getCurrentEntry();
    boolean needsRefresh();
    boolean restore(QueryResult entry);
    CacheEntry<V> snapshot();
}
