package app.settings;

import cache2.CacheEntry;
import collect.immutable.ImmutableList;
import collect.immutable.KeyedList;
import loading.LoadedResource;
import model.ShiftsSnapshot;
import messages2.Container;

public class ShiftsResource extends LoadedResource {

    /**
     * Returns an empty list instead of null before anything has loaded.
     */
    public KeyedList getLocation() {
        if (this.getCurrent() == null) {
            return ImmutableList.empty();
        }
        return ((ShiftsSnapshot)this.getCurrent()).getShifts();
    }

    public boolean hasShifts() {
        // True only once a snapshot has loaded and its shift list is non-empty.
        return this.getCurrent() != null && ((ShiftsSnapshot)this.getCurrent()).isLoaded() && !((ShiftsSnapshot)this.getCurrent()).getShiftList().isEmpty();
    }

    public ShiftsResource withFilter(final Container filter) {
        return new ShiftsResource(entry.copy().withSource(filter));
    }

    public ShiftsResource(final CacheEntry cacheEntry) {
        super(cacheEntry);
    }
}
