package app.settings;

import cache2.CacheEntry;
import flow.NotifyingLoader;
import loading.LoadedResource;
import model.CategorySummary;
import model.ShiftsCount;
import messages2.Node;

/**
 * Shift count resource; changes and settings it receives are handed to the notifying loader.
 */
public class ShiftsDataSource extends LoadedResource<ShiftsCount> {
    private final NotifyingLoader store;

    public void storeChange(final CategorySummary shiftChanged) {
        this.store.load(shiftChanged);
    }

    public void storeSettings(final Node settings) {
        this.store.load(settings);
    }

    public Integer getCount() {
        final ShiftsCount count = this.getCurrent();
        // Null until a count has been loaded.
        return (count == null) ? null : count.getTotal();
    }

    public ShiftsDataSource(final CacheEntry<ShiftsCount> cacheEntry, final NotifyingLoader notifyingLoader) {
        super(cacheEntry);
        this.store = notifyingLoader;
    }
}
