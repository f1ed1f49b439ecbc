package app.settings;

import cache2.CacheEntry;
import flow.NotifyingLoader;
import app.task.LoaderHolder;
import model.AanvraagAccessBase;
import model.VerlofAanvraagCommand;
import messages2.Command;

/**
 * The own requests and the leave balance; changes and settings it receives are handed to the notifying loader.
 */
public class ShiftsDataSource extends LoaderHolder<AanvraagAccessBase> {
    private final NotifyingLoader store;

    public void storeChange(final VerlofAanvraagCommand shiftChanged) {
        this.store.load(shiftChanged);
    }

    public void storeSettings(final Command settings) {
        this.store.load(settings);
    }

    public Integer getMinutesLeft() {
        final AanvraagAccessBase count = this.getValue();
        // Null until the requests have been loaded.
        return (count == null) ? null : count.getMinutesLeft();
    }

    public ShiftsDataSource(final CacheEntry<AanvraagAccessBase> cacheEntry, final NotifyingLoader notifyingLoader) {
        super(cacheEntry);
        this.store = notifyingLoader;
    }
}
