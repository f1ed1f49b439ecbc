/*
 * Wraps another cache entry and mirrors its results into a keyed cache. Each load writes a record
 * keyed by the source query, and restoreFromCache can seed an empty delegate from such a record.
 * All other calls go straight to the delegate.
 */
package cache2;

import fetch.Transformer;
import app.cache2.Cache;
import app.cache2.KeyProvider;
import data.node.Node;
import messages2.Query;
import messages2.QueryResult;

public class KeyedCacheEntry<V extends Node> extends AbstractCacheEntry<Node> {

  protected final CacheEntry<Node> delegate;
  private final Cache<String, CacheRecord> cache;
  private final KeyProvider<String, Query>keys;
  /**
   * Set after a cache lookup finds nothing, so later restoreFromCache calls skip the lookup until
   * invalidate clears it.
   */
  private boolean missed;

  KeyedCacheEntry(CacheEntry<V> delegate, Cache<String, CacheRecord> cache, KeyProvider<String, Query> keys) {
    this.delegate = (CacheEntry<Node>) (CacheEntry) delegate;
    this.cache = cache;
    this.keys = keys;

  }

  @Override
  public void invalidate() {
    delegate.invalidate();
    missed = false;
  }

  @Override
  public boolean restoreFromCache() {
    if(!missed && !hasValue()) {
      String key = keys.get(delegate.getSource());
      CacheRecord record = cache.get(key);
      if (record != null) {
        QueryResult cached = record.getEntry();
        // Returns whatever the delegate's restore reports; BasicCacheEntry accepts the record only
        // if it holds no value and the record does.
        return delegate.restore(cached);
      } else {
        missed = true;
      }
    }
    return false;
  }

  @Override
  public Query getSource() {
    return delegate.getSource();
  }

  @Override
  public Node getWithMaxAge(long maxAgeMs) {
    Node v = delegate.getWithMaxAge(maxAgeMs);
    String key =keys.get(delegate.getSource());
    // Written after every load, including one that only restamped the sync time, so the stored
    // record matches the delegate's latest result.
    cache.put(new CacheRecord(key, getCurrentEntry()));
    return v;
  }

  @Override
  public void markStale() {
    delegate.markStale();
  }

  @Override
  public boolean needsRefresh() {
    return delegate.needsRefresh();
  }

  @Override
  public QueryResult getCurrentEntry() {
    return delegate.getCurrentEntry();
  }

  @Override
  public boolean restore(QueryResult entry) {
    return delegate.restore(entry);
  }

  @Override
  public CacheEntry<Node> transform(Transformer<Node> transformer) {
    return new KeyedCacheEntry<>(delegate.transform(transformer), cache, keys);
  }

  @Override
  public CacheEntry<Node> snapshot() {
    // Returns the delegate's snapshot unwrapped, so loads through it do not write to the cache.
    return delegate.snapshot();
  }
}
