package app.settings;

import cache2.CacheEntry;
import model.PersonenVoorRuilResult;
import model.SterkteDeelnamesResult;
import model.SterkteResult;

/**
 * Holds the sources and cache entries that DataSourceFactory builds; nothing is created here.
 */
public class DataSources {

    private final ShiftsResource settingsSource;
    private final ShiftsResource upcomingSource;
    private final ShiftsDataSource requestSource;
    private final CacheEntry<PersonenVoorRuilResult> settingsCache;
    private final CacheEntry<SterkteResult> requestsCache;
    private CacheEntry<SterkteDeelnamesResult> shiftsCache;

    public ShiftsResource getSettingsSource() {
        return this.settingsSource;
    }

    public ShiftsResource getUpcomingSource() {
        return this.upcomingSource;
    }

    public ShiftsDataSource getRequestSource() {
        return this.requestSource;
    }

    public CacheEntry<PersonenVoorRuilResult> getSettingsCache() {
        return this.settingsCache;
    }

    public CacheEntry<SterkteResult> getRequestsCache() {
        return this.requestsCache;
    }

    public CacheEntry<SterkteDeelnamesResult> getShiftsCache() {
        return this.shiftsCache;
    }


    /**
     * Only the settings source is reloaded; the other sources and cache entries are not touched.
     */
    public void refresh() {
        this.settingsSource.reload();
    }


    public DataSources(final ShiftsResource settingsSource, final ShiftsResource upcomingSource,
                       final ShiftsDataSource requestSource,
                       final CacheEntry<PersonenVoorRuilResult> settingsCache,
                       final CacheEntry<SterkteResult> requestsCache,
                       final CacheEntry<SterkteDeelnamesResult> cacheShifts) {
        this.settingsSource = settingsSource;
        this.upcomingSource = upcomingSource;
        this.requestSource = requestSource;
        this.settingsCache = settingsCache;
        this.requestsCache = requestsCache;
        this.shiftsCache = cacheShifts;
    }
}
