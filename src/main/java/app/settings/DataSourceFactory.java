/*
 * Builds the app's DataSources from one App. It takes the session store and a cache made by
 * CacheFactory, configures cache entries for settings, the upcoming-shifts window, requests and
 * three query caches, and hands them to DataSources. Most entries come from newBuilder, which
 * shares the session store as loader, the common cache and a one-hour maximum age. The upcoming
 * and requests entries are listeners on one NotifyingLoader, which the requests source also holds
 * for its writes.
 */
package app.settings;

import app.cache.CacheFactory;
import app.core.App;
import app.sync2.LoadStrategy;
import app.value.PersonenVoorRuilQueryValue;
import app.value.SettingsQueryValue;
import app.value.QuarinixDeelnamesQueryValue;
import app.value.QuarinixQueryValue;
import app.cache2.Cache;
import resource.DefaultLoader;
import resource.ResourceContext;
import cache2.CacheEntry;
import cache2.CacheEntryBuilder;
import cache2.CacheRecord;
import data.node.Node;
import flow.NotifyingLoader;
import model.PersoonAccessBase;
import model.SterkteAccessBase;
import model.SterkteDeelnameAccessBase;

public class DataSourceFactory {

    private ResourceContext configStore;
    private Cache<String, CacheRecord> cacheByKey;
    private App container;

    /**
     * Assigns configStore and cacheByKey before anything else because newBuilder reads both;
     * called earlier, newBuilder would get null. Each call creates a new cache and new entries and
     * overwrites the two fields.
     */
    public DataSources build() {
        this.configStore = this.container.getSession().getSessionStore();
        this.cacheByKey = new CacheFactory(this.container, this.container.getSession()).createCache(false);
        final CacheEntryBuilder settingsBuilder = this.newBuilder();
        settingsBuilder.setSource(new SettingsQueryValue());
        settingsBuilder.withKeyPrefix("Settings");
        final CacheEntry settingsCache = settingsBuilder.build();
        // Settings uses a fixed query value as its source, while the two entries below get a
        // ShiftWindowFactory fetcher whose source() computes its window from the current time.
        final ShiftsResource settingsSource = new ShiftsResource(settingsCache);
        final CacheEntryBuilder upcomingBuilder = this.newBuilder();
        upcomingBuilder.withKeyPrefix("UpcomingShifts");
        upcomingBuilder.setFetcher(new ShiftWindowFactory(0));
        final CacheEntry upcomingCache = upcomingBuilder.build();
        final ShiftsResource upcomingSource = new ShiftsResource(upcomingCache);
        // One loader serves requestSource and, below, both shift-window entries as listeners, so
        // whatever requestSource stores passes through the loader those entries listen to.
        final NotifyingLoader loader = new NotifyingLoader(this.configStore, new DefaultLoader());
        final CacheEntryBuilder requestsBuilder = this.newBuilder();
        requestsBuilder.withKeyPrefix("Aanvragen");
        requestsBuilder.setFetcher(new ShiftWindowFactory(1));
        final CacheEntry requestsCache = requestsBuilder.build();
        final ShiftsDataSource requestSource = new ShiftsDataSource(requestsCache, loader);
        loader.addListener(upcomingCache);
        loader.addListener(requestsCache);
        // Built with CacheEntryBuilder.create() instead of newBuilder, so this entry has no
        // one-hour maximum age and no backing by cacheByKey; only loader, strategy and source are
        // set.
        final CacheEntryBuilder queryCacheBuilder = CacheEntryBuilder.create();
        queryCacheBuilder.setLoader(this.configStore);
        queryCacheBuilder.setStrategy(LoadStrategy.AtOnce, LoadStrategy.Incremental);
        queryCacheBuilder.setSource(new PersonenVoorRuilQueryValue(0, null, null, null));
        final CacheEntry<PersoonAccessBase> voorRuil = queryCacheBuilder.build();
        final CacheEntryBuilder sterkteCacheBuilder = this.newBuilder();
        sterkteCacheBuilder.setLoader(this.configStore);
        sterkteCacheBuilder.setStrategy(LoadStrategy.AtOnce, LoadStrategy.Incremental);
        sterkteCacheBuilder.setSource(new QuarinixQueryValue(null, null));
        final CacheEntry<SterkteAccessBase> sterkte = sterkteCacheBuilder.build();
        final CacheEntryBuilder sterkteDeelnameCacheBuilder = this.newBuilder();
        sterkteDeelnameCacheBuilder.setLoader(this.configStore);
        sterkteDeelnameCacheBuilder.setStrategy(LoadStrategy.AtOnce, LoadStrategy.Incremental);
        sterkteDeelnameCacheBuilder.setSource(new QuarinixDeelnamesQueryValue(null, null, null));
        final CacheEntry<SterkteDeelnameAccessBase> sterkteDeelnames = sterkteDeelnameCacheBuilder.build();
        return new DataSources(settingsSource, upcomingSource, requestSource, voorRuil, sterkte, sterkteDeelnames);
    }

    private <V extends Node> CacheEntryBuilder<V> newBuilder() {
        final CacheEntryBuilder cache = CacheEntryBuilder.create();
        // 3600000 ms is one hour.
        cache.setMaxAge(3600000);
        cache.setLoader(this.configStore);
        cache.withCache(this.cacheByKey, this.container.getSerializer().getTypeResolver());
        cache.setStrategy(LoadStrategy.AtOnce, LoadStrategy.Incremental);
        return cache;
    }

    public DataSourceFactory(final App container) {
        this.container = container;
    }

}
