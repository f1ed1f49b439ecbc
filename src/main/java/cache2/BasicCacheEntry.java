package cache2;

import fetch.Transformer;
import resource.ResourceContext;
import resource.ResourceLoader;
import data.node.Node;
import messages2.Query;
import messages2.QueryResult;
import protocol.value.QueryResultValue;
import protocol.value.TimeBoundQueryValue;

/**
 * Holds the last loaded QueryResult. It starts as an empty entry with offset 0 and a null value, so
 * needsRefresh is true before the first load.
 */
class BasicCacheEntry<V extends Node> extends AbstractCacheEntry<V> {
  private final Object lock = new Object();
  private boolean loading = false;
  protected final ResourceContext context;
  protected final ResourceLoader resourceLoader;
  protected final Transformer<V> transformer;
  protected final int maxAgeMs;
  private QueryResult current;
  private boolean stale = false;

  @Override
  public CacheEntry<V> transform(Transformer<V> transformer) {
    // The new entry starts empty. The current value and stale state are not carried over.
    return new BasicCacheEntry<>(context, resourceLoader, transformer, maxAgeMs);
  }

  @Override
  public boolean needsRefresh() {
    // The offset is the load time. Example: maxAgeMs 5000, offset 1000, now 7000 gives an age of
    // 6000, which is over 5000, so a refresh is due.
    return !loading && (this.stale || this.current.getValue() == null
        || (this.maxAgeMs > 0 && System.currentTimeMillis() - this.current.getSyncTs() > (long) this.maxAgeMs));
  }

  BasicCacheEntry(ResourceContext context, ResourceLoader resourceLoader, Transformer<V> transformer, int maxAgeMs) {
    this.context = context;
    this.resourceLoader = resourceLoader;
    this.transformer = transformer;
    this.maxAgeMs = maxAgeMs;
    this.current = new QueryResultValue(0L, 0L, null, null);
  }

  private QueryResult load(long maxAgeMs) {
    // Same non-negative max age as the last load, a value present and not marked stale: nothing is
    // loaded, only the offset is restamped, which restarts the age clock.
    if (maxAgeMs >= 0 && !stale && this.current.getTs() == maxAgeMs && this.current.getValue() != null) {
      return this.current.withSyncTs(System.currentTimeMillis());
    }

    Query<V> source = null;
    // While loading, needsRefresh reports false. The finally block clears the flag even if the
    // loader throws.
    loading = true;
    try {
      source = transformer.source();
      // the bounded query is only used for loading; the result keeps the plain source
      Query query = maxAgeMs >= 0 ? new TimeBoundQueryValue<>(source, maxAgeMs) : source;
      Node value = resourceLoader.load(query, context);
      // stale is cleared only after a load succeeds; an exception leaves it set.
      stale = false;
      return new QueryResultValue(System.currentTimeMillis(), maxAgeMs, value, source);
    } finally {
      loading = false;
    }
  }

  @Override
  public void invalidate() {
    // stale is not cleared here. The empty entry lets restore accept a cached entry again.
    current = new QueryResultValue(0L, 0L, null, null);
  }

  @Override
  public boolean restoreFromCache() {
    return false;
  }

  @Override
  public Query<V> getSource() {
    return transformer.source();
  }

  @Override
  public V getWithMaxAge(long maxAgeMs) {
    synchronized (lock) {
      current = load(maxAgeMs);
      return (V) current.getValue();
    }
  }

  @Override
  public void markStale() {
    stale = true;
  }

  @Override
  public QueryResult getCurrentEntry() {
    return current;
  }

  @Override
  public boolean restore(QueryResult entry) {
    // Only fills an empty entry with a non-null value; a loaded value is never overwritten.
    if(entry != null && current.getValue() == null && entry.getValue() != null)
    {
      current = entry;
      return true;
    }
    return false;
  }

  @Override
  public CacheEntry<V> snapshot() {
    return this;
  }
}
