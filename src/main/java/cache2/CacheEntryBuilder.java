/*
 * Collects settings and builds a cache entry: a BasicCacheEntry from the context, loader,
 * transformer and max age, wrapped in a KeyedCacheEntry when a cache map was given. Setters return
 * the builder so calls chain from create().
 */
package cache2;

import fetch.FetcherAdapter;
import fetch.Transformer;
import app.cache2.Cache;
import app.cache2.KeyProvider;
import app.mapping.ValueMapper;
import app.sync2.LoadStrategy;
import resource.ResourceContext;
import resource.ResourceLoader;
import resource.StrategyPair;
import data.node.Node;
import json.codec.TypeIdResolver;
import messages2.Query;
import com.google.common.base.Preconditions;

public class CacheEntryBuilder<V extends Node> {
  /**
   * Used when setStrategy is never called; it is the ResourceLoader handed to each built entry.
   */
  private static final StrategyPair DEFAULT_STRATEGY = new StrategyPair(LoadStrategy.AtOnce, LoadStrategy.Incremental);
  private ResourceContext loader;
  private Transformer<V> fetcher;
  private ResourceLoader policy;
  /**
   * Defaults to 0. BasicCacheEntry applies an age limit only when this is positive, so 0 means
   * entries never expire by age.
   */
  private int maxAge;
  private Cache<String, CacheRecord> cacheMap;
  private KeyProvider<String, Query> keyMapper;

  public CacheEntry<V> build()
  {
    // Without setSource or setFetcher, or without setLoader, build fails with
    // IllegalStateException; the strategy always has a default.
    if(fetcher == null || loader == null)
    {
      throw new IllegalStateException();
    }
    CacheEntry<V> entry = new BasicCacheEntry<>(loader, policy, fetcher, maxAge);
    if(cacheMap != null)
    {
      entry = (CacheEntry) new KeyedCacheEntry<>(entry, cacheMap, keyMapper);
    }
    return entry;
  }

  public CacheEntryBuilder<V> setSource(Query<V> source)
  {
    // setSource and setFetcher write the same field, so whichever is called last decides the
    // transformer.
    this.fetcher = new FetcherAdapter<>(source);
    return this;
  }

  public CacheEntryBuilder<V> setStrategy(LoadStrategy requestStrategy, LoadStrategy responseStrategy)
  {
    policy = new StrategyPair(requestStrategy, responseStrategy);
    return this;
  }

  private CacheEntryBuilder()
  {
    policy = DEFAULT_STRATEGY;
  }

  public static <V extends Node> CacheEntryBuilder<V> create()
  {
    return new CacheEntryBuilder<>();
  }

  public CacheEntryBuilder<V> withCache(Cache<String, CacheRecord> map, TypeIdResolver resolver)
  {
    cacheMap = map;
    // Replaces any key mapper set earlier, so a prefix given to withKeyPrefix before this call is
    // lost.
    keyMapper = new ValueMapper(new ValueMapper(resolver, 2), 1);
    return this;
  }

  public CacheEntryBuilder<V> withKeyPrefix(String prefix) {
    Preconditions.checkArgument(!prefix.isEmpty());
    // Only the key mapper changes. Without withCache the entry is not wrapped and this mapper goes
    // unused; an empty prefix fails with IllegalArgumentException.
    keyMapper = new ValueMapper(prefix, 0);
    return this;
  }

  public CacheEntryBuilder<V> setLoader(ResourceContext loader)
  {
    this.loader = loader;
    return this;
  }

  public CacheEntryBuilder<V> setMaxAge(int maxAgeMs)
  {
    this.maxAge = maxAgeMs;
    return this;
  }

  public CacheEntryBuilder<V> setFetcher(Transformer<V> supplier)
  {
    this.fetcher = supplier;
    return this;
  }
}
