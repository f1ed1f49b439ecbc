/*
 * In-memory TimedCache mapping keys to CacheEntry under a private lock. putWithTime stamps a fresh
 * entry, getWithTime resets a hit's stamp to the read time, and evict drops aged entries, then,
 * when some went and some remain, hands a snapshot of survivors to EvictionPass to refresh or
 * restore their children.
 */
package app.cache2;

import app.cache.TimedCache;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@SuppressWarnings("unchecked")
public class TimeoutMemoryCache<K, V> extends TimedCache<K, V> {
	KeyProvider<K, V> keyer;
	Map<K, CacheEntry<K, V>> entries;
	ChildNotifier notifier;
	private final Object lock = new Object();

	/**
	 * Takes no lock itself; its one shown caller is EvictionPass.onChild.
	 */
	static CacheEntry putEntry(TimeoutMemoryCache cache, Object key, Object child, long lastTimestamp) {
		return (CacheEntry) cache.entries.put(key, new CacheEntry<>(key, child, lastTimestamp));
	}

	@Override
	public V putWithTime(V value, long timeMillis) {
		K key = keyer.get(value);
		CacheEntry<K, V> prior;
		synchronized (lock) {
			prior = entries.put(key, new CacheEntry<>(key, value, timeMillis));
		}
		return prior == null ? null : prior.value;
	}

	TimeoutMemoryCache(KeyProvider<K, V> keyer, ChildNotifier notifier) {
		this.keyer = keyer;
		this.notifier = notifier;
		entries = new HashMap<>();
	}

	@Override
	public KeyProvider<K, V> getKeyer() {
		return keyer;
	}

	@Override
	public void clear() {
		synchronized (lock) {
			entries.clear();
		}
	}

	@Override
	public V getWithTime(K key, long timeMillis) {
		synchronized (lock) {
			CacheEntry<K, V> entry = entries.get(key);
			return entry == null ? null : entry.touch(timeMillis);
		}
	}

	@Override
	public int evict(long now, int maxAge, int maxCount) {
		int prev;
		synchronized (lock) {
			prev = entries.size();
			for (Iterator<CacheEntry<K, V>> iterator = entries.values().iterator(); iterator.hasNext(); ) {
				CacheEntry<K, V> entry = iterator.next();
				// With maxAge 100 and stamp 1000, now 1100 keeps the entry and 1101 removes it;
				// maxAge 0 or less keeps everything.
				boolean oldEnough = maxAge > 0 && (now > maxAge + entry.getTimestamp());
				if (oldEnough) {
					iterator.remove();
				}
			}
			if (notifier != null) {
				int size = size();
				if (size > 0 && size != prev) {
					// walk a snapshot of the survivors and register their children again
					Map<Object, CacheEntry<Object, Object>> map = new HashMap(entries);
					EvictionPass pass = new EvictionPass(this, map);
					pass.notifyEntries();
				}
			}
			// Net count: entries restored before this line are subtracted, e.g. 10 entries, 4 aged
			// out, 1 restored gives 3.
			return prev - entries.size();
		}
	}

	@Override
	public void putAllWithTime(Collection<V> values, long timeMillis) {
		synchronized (lock) {
			for (V value : values) {
				// Locks the same monitor again, allowed because Java monitors are reentrant.
				putWithTime(value, timeMillis);
			}
		}
	}

	@Override
	public int size() {
		return entries.size();
	}
}
