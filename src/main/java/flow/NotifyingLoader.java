/*
 * Loads command metadata, then refreshes every registered cache entry, passing the result's
 * timestamp as each entry's max age. One lock guards both registration and loading, so no listener
 * is added mid-refresh.
 */
package flow;

import resource.ResourceContext;
import resource.ResourceLoader;

import cache2.CacheEntry;

import messages2.SuccessfulCommandResult;
import messages2.Command;

import java.util.ArrayList;
import java.util.List;

public class NotifyingLoader
{
    private final ResourceContext context;
    private ResourceLoader loader;
    private List<CacheEntry> listeners;
    private final Object lock = new Object();

    public NotifyingLoader(ResourceContext context, ResourceLoader strategy)
    {
        this.context = context;
        loader = strategy;
    }

    public void addListener(CacheEntry cache)
    {
        synchronized (lock)
        {
            if(listeners == null)
            {
                listeners = new ArrayList<>();
            }
            // Duplicates are kept, so an entry added twice is loaded twice per call.
            listeners.add(cache);
        }
    }

    public SuccessfulCommandResult load(Command source)
    {
        synchronized (lock)
        {
            SuccessfulCommandResult entry = loader.loadMetadata(source, context);
            if (listeners != null)
            {
                for (CacheEntry listener : listeners)
                {
                    // For a BasicCacheEntry whose last load used this same max age and still holds
                    // a value not marked stale, this only restamps its sync time instead of
                    // loading.
                    listener.getWithMaxAge(entry.getTs());
                }
            }
            return entry;
        }
    }
}
