/*
 * Pairs a cache entry with a ParentBindable so that observers get the entry's current value.
 * refresh pushes the value to the bindable, and getObservable refreshes before creating a child,
 * so a new observer starts from the latest value. The status queries and reset delegate to the
 * entry, and release clears observers before invalidating the entry.
 */
package app.task;

import app.binding.AttachedChild;
import app.binding.ParentBindable;
import cache2.CacheEntry;
import data.node.Node;

/**
 * Contains a cached load operation that also doubles as an
 * Observable.
 */
public class LoaderHolder<B extends Node> {

    protected final CacheEntry<B> loader;
    protected final ParentBindable<B> subject;
    
    protected LoaderHolder(CacheEntry<B> loader) {
        this.loader = loader;
        this.subject = new ParentBindable<B>();
    }
    
    public AttachedChild<B> getObservable() {
        refresh();
        return subject.createChild();
    }
    
    public CacheEntry<B> getLoader() {
        return loader;
    }
    
    public B getValue() {
        return loader.getValue();
    }
    
    public boolean isLoaded() {
        return loader.hasValue();
    }
    
    public void reset() {
        loader.markStale();
    }
    
    public boolean isLoading() {
        return loader.needsRefresh();
    }
    
    public void release() {
        subject.clear();
        loader.invalidate();
    }
    
    /**
     * Push the cached value to the subject.
     */
    public void refresh() {
        subject.pushValue(getValue());
    }
    
}
