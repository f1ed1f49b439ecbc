/*
 * Runs a cache entry's load as a ResultTask: a restored cached value is published as progress,
 * then the background step fetches through the entry if needed and returns its value. Launching
 * via start sets forced, so a value already held is kept even when it is due a refresh.
 */
package app.task;

import android.content.Context;

import cache2.CacheEntry;
import data.node.Node;

/**
 * ResultTask bound to a cached data entry.
 * @param <B> node type held by the cache entry
 */
public class CachedLoadTask<B extends Node> extends ResultTask<Void, B> {

    private boolean forced;
    CacheEntry<B> loader;
   
    public CachedLoadTask(Context context, CacheEntry<B> loader) {
        super(context);
        this.loader = loader;
    }
    
    @Override
    protected B loadFromCache(Void... params) {
        return loader.restoreFromCache() && loader.needsRefresh() ? loader.getValue() : null;
    }
    
    @Override
    protected B loadInBackground(Void... params) throws NetworkUnavailableException {
        if (!loader.hasValue() || (!forced && loader.needsRefresh())) {
            checkNetwork();
            loader.get();
        }
        return loader.getValue();
    }
    
    public void start() {
        forced = true;
        execute();
    }

}
