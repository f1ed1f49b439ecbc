/*
 * Holds the six sources DataSourceFactory builds, three app-level sources and three query cache
 * entries, and returns each unchanged from its getter.
 */
package app.settings;

import cache2.CacheEntry;
import model.PersoonAccessBase;
import model.SterkteAccessBase;
import model.SterkteDeelnameAccessBase;

public class DataSources {

    private final ShiftsResource settingsSource;
    private final ShiftsResource upcomingSource;
    private final ShiftsDataSource requestSource;
    /**
     * Unlike the two entries after it, this one is built without the shared cache and the one-hour
     * age.
     */
    private final CacheEntry<PersoonAccessBase> personenVoorRuilCache;
    private final CacheEntry<SterkteAccessBase> sterkteCache;
    private CacheEntry<SterkteDeelnameAccessBase> sterkteDeelnameCache;

    public ShiftsResource getSettingsSource() {
        return this.settingsSource;
    }

    public ShiftsResource getUpcomingSource() {
        return this.upcomingSource;
    }

    public ShiftsDataSource getRequestSource() {
        return this.requestSource;
    }

    public CacheEntry<PersoonAccessBase> getPersonenVoorRuilCache() {
        return this.personenVoorRuilCache;
    }

    public CacheEntry<SterkteAccessBase> getSterkteCache() {
        return this.sterkteCache;
    }

    public CacheEntry<SterkteDeelnameAccessBase> getSterkteDeelnameCache() {
        return this.sterkteDeelnameCache;
    }


    /**
     * Resets only the settings source; the upcoming, requests and three query sources keep their
     * state.
     */
    public void refresh() {
        this.settingsSource.reset();
    }


    /**
     * Stores the arguments as given with no null checks; the order must match what
     * DataSourceFactory.build passes, since two parameters share the type ShiftsResource.
     */
    public DataSources(final ShiftsResource settingsSource, final ShiftsResource upcomingSource,
                       final ShiftsDataSource requestSource,
                       final CacheEntry<PersoonAccessBase> personenVoorRuilCache,
                       final CacheEntry<SterkteAccessBase> sterkteCache,
                       final CacheEntry<SterkteDeelnameAccessBase> sterkteDeelnameCache) {
        this.settingsSource = settingsSource;
        this.upcomingSource = upcomingSource;
        this.requestSource = requestSource;
        this.personenVoorRuilCache = personenVoorRuilCache;
        this.sterkteCache = sterkteCache;
        this.sterkteDeelnameCache = sterkteDeelnameCache;
    }
}
