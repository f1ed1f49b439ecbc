package cache2;

import fetch.Transformer;
import data.node.Node;
import messages2.Container;
import messages2.Link;

public interface CacheEntry<V extends Node>
{
    V getValue();
    boolean hasValue();
    void invalidate();
    void markStale();
    boolean restoreFromCache();
    /**
     * Implementations treat this as a max age in milliseconds; a negative value disables the
     * time-bound query.
     */
    V getWithMaxAge(long timestamp);
    Container<V> getSource();
    Object get();
    CacheEntry<V> transform(Transformer<V> transformer);
    CacheEntry<V> withSource(Container<V> source);
    Link getCurrentEntry();
    boolean needsRefresh();
    boolean restore(Link entry);
    /**
     * May return the entry itself, as BasicCacheEntry does.
     */
    CacheEntry<V> snapshot();
}
