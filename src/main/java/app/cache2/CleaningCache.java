/*
 * Adds time-based eviction in front of a TimedCache: put and putAll read the clock once, let
 * cleanIfNeeded evict if due, then store with that same timestamp, while get, clear and getKeyer
 * pass straight through DelegatingCache. lastCleanMillis starts at 0, so the first put meets the
 * interval check.
 */
package app.cache2;

import app.cache.TimedCache;
import com.google.common.base.Preconditions;
import java.util.Collection;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CleaningCache<K, V> extends DelegatingCache<K, V> {
	private final TimedCache store;
	private long lastCleanMillis;
	private int maxAgeMillis;
	private int cleanIntervalMillis;
	private int maxEntries;
	private static Logger LOG = LoggerFactory.getLogger(CleaningCache.class.getName());

	private void cleanIfNeeded(long now) {
		LOG.debug("clean if needed {}",store.size());
		// clean when old and, if a limit is set, over that limit
		if ((now > lastCleanMillis + cleanIntervalMillis) && (maxEntries <= 0 || store.size() > maxEntries)) {
			LOG.debug("cleaning {}",store.size());
			int purged = store.evict(now, maxAgeMillis, maxEntries);
			LOG.info("purged: "+purged);
			// Stamped after eviction rather than with now, so the next interval starts when the
			// pass ends.
			lastCleanMillis = System.currentTimeMillis();
		}
	}

	public CleaningCache(TimedCache store, int maxAgeMillis, int cleanIntervalMillis, int maxEntries) {
		super(store);
		Preconditions.checkArgument(maxAgeMillis >= 2);
		Preconditions.checkArgument(cleanIntervalMillis > 0);
		this.store = store;
		this.maxAgeMillis = maxAgeMillis;
		this.cleanIntervalMillis = cleanIntervalMillis;
		this.maxEntries = maxEntries;
		lastCleanMillis = 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public V put(V value) {
		long now = System.currentTimeMillis();
		cleanIfNeeded(now);
		return (V) store.putWithTime(value, now);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void putAll(Collection<V> values) {
		long now = System.currentTimeMillis();
		cleanIfNeeded(now);
		store.putAllWithTime(values, now);
	}
}
