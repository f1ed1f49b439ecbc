/*
 * Base cache entry that derives convenience reads from subclass methods. get loads with max age
 * -1, meaning no time bound, and getValue and hasValue read the current entry without a load of
 * their own.
 */
package cache2;

import fetch.FetcherAdapter;
import data.node.Node;
import messages2.Query;
import messages2.QueryResult;

public abstract class AbstractCacheEntry<V extends Node> implements CacheEntry<V> {

  @Override
  public Object get() {
    return getWithMaxAge(-1);
  }

  @Override
  public CacheEntry<V> withSource(Query<V> source) {
    return transform(new FetcherAdapter<>(source));
  }

  @Override
  public V getValue()
  {
    QueryResult entry = getCurrentEntry();
    return (V)entry.getValue();
  }

  @Override
  public boolean hasValue()
  {
    return getValue() != null;
  }
}
