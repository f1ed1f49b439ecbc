/*
 * Adapts the untimed Cache calls to their timed forms by passing System.currentTimeMillis(), so
 * subclasses implement only the timed methods, eviction, size, keyer and clear.
 */
package app.cache;

import app.cache2.Cache;
import app.cache2.KeyProvider;

import java.util.Collection;

/**
 * A cache whose entries carry the time of their last access, so that evict can drop the old ones.
 * The plain Cache methods use the current time.
 */
public abstract class TimedCache<K, V> implements Cache<K, V> {

	/**
	 * Time parameters are epoch milliseconds, matching what the plain methods pass.
	 */
	public abstract V putWithTime(V value, long timeMillis);

	public abstract V getWithTime(K key, long timeMillis);

	public abstract void putAllWithTime(Collection<V> values, long timeMillis);

	/**
	 * Removes entries older than maxAge and returns how many went.
	 */
	public abstract int evict(long now, int maxAge, int maxCount);

	public abstract int size();

	@Override
	public abstract KeyProvider<K, V> getKeyer();

	@Override
	public abstract void clear();

	@Override
	public V get(K key) {
		return getWithTime(key, System.currentTimeMillis());
	}

	@Override
	public V put(V value) {
		return putWithTime(value, System.currentTimeMillis());
	}

	@Override
	public void putAll(Collection<V> values) {
		// The whole collection gets one timestamp, taken once before the call.
		putAllWithTime(values, System.currentTimeMillis());
	}
}
