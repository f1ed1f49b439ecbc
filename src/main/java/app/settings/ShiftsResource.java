/*
 * Reads the loaded SettingsAccessBase of its cache entry, answering with an empty list or false
 * while nothing has loaded.
 */
package app.settings;

import cache2.CacheEntry;
import collect.immutable.ImmutableList;
import collect.immutable.KeyedList;
import app.task.LoaderHolder;
import model.SettingsAccessBase;
import messages2.Query;

public class ShiftsResource extends LoaderHolder {

    public KeyedList getLocation() {
        if (this.getValue() == null) {
            return ImmutableList.empty();
        }
        // The cast assumes the entry holds a SettingsAccessBase; any other type throws
        // ClassCastException.
        return ((SettingsAccessBase)this.getValue()).getLocaties();
    }

    public boolean mayRequestLeave() {
        // True only once the settings have loaded, allow leave requests and list leave categories.
        return this.getValue() != null && ((SettingsAccessBase)this.getValue()).isMagVerlofAanvragen() && !((SettingsAccessBase)this.getValue()).getAanvraagCategorien().isEmpty();
    }

    /**
     * Returns a new resource over loader.snapshot().withSource(filter) instead of changing this
     * one's query.
     */
    public ShiftsResource withFilter(final Query filter) {
        return new ShiftsResource(loader.snapshot().withSource(filter));
    }

    public ShiftsResource(final CacheEntry cacheEntry) {
        super(cacheEntry);
    }
}
