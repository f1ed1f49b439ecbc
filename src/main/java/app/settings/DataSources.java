package app.settings;

import cache2.CacheEntry;
import model.PersoonAccessBase;
import model.SterkteAccessBase;
import model.SterkteDeelnameAccessBase;

/**
 * Holds the sources and cache entries that DataSourceFactory builds; nothing is created here.
 */
public class DataSources {

    private final ShiftsResource settingsSource;
    private final ShiftsResource upcomingSource;
    private final ShiftsDataSource requestSource;
    private final CacheEntry<PersoonAccessBase> settingsCache;
    private final CacheEntry<SterkteAccessBase> requestsCache;
    private CacheEntry<SterkteDeelnameAccessBase> shiftsCache;

    public ShiftsResource getSettingsSource() {
        return this.settingsSource;
    }

    public ShiftsResource getUpcomingSource() {
        return this.upcomingSource;
    }

    public ShiftsDataSource getRequestSource() {
        return this.requestSource;
    }

    public CacheEntry<PersoonAccessBase> getSettingsCache() {
        return this.settingsCache;
    }

    public CacheEntry<SterkteAccessBase> getRequestsCache() {
        return this.requestsCache;
    }

    public CacheEntry<SterkteDeelnameAccessBase> getShiftsCache() {
        return this.shiftsCache;
    }


    /**
     * Only the settings source is reloaded; the other sources and cache entries are not touched.
     */
    public void refresh() {
        this.settingsSource.reset();
    }


    public DataSources(final ShiftsResource settingsSource, final ShiftsResource upcomingSource,
                       final ShiftsDataSource requestSource,
                       final CacheEntry<PersoonAccessBase> settingsCache,
                       final CacheEntry<SterkteAccessBase> requestsCache,
                       final CacheEntry<SterkteDeelnameAccessBase> cacheShifts) {
        this.settingsSource = settingsSource;
        this.upcomingSource = upcomingSource;
        this.requestSource = requestSource;
        this.settingsCache = settingsCache;
        this.requestsCache = requestsCache;
        this.shiftsCache = cacheShifts;
    }
}
