/*
 * Two-level cache: writes go to secondary, then primary, returning primary's prior; get tries
 * primary, then secondary, copying a secondary hit into primary. Keys come from primary's keyer.
 */
package app.cache2;

import java.util.Collection;

public class TieredCache<K, V> implements Cache<Object, Object> {
	protected final Cache<Object, Object> primary;
	protected final Cache<Object, Object> secondary;

	@SuppressWarnings("unchecked")
	public TieredCache(Cache<K, V> primary, Cache<K, V> secondary) {
		this.primary=(Cache<Object, Object>) primary;
		this.secondary=(Cache<Object, Object>) secondary;
	}

	@Override
	public KeyProvider getKeyer() {
		return primary.getKeyer();
	}

	@Override
	public void clear() {
		primary.clear();
		secondary.clear();
	}


	@Override
	public Object put(Object value) {
		secondary.put(value);
		return primary.put(value);
	}

	@Override
	public void putAll(Collection<Object> values) {
		// Same order as put: secondary first.
		secondary.putAll(values);
		primary.putAll(values);
	}

	@Override
	public Object get(Object id) {
		Object entry = primary.get(id);
		if (entry != null) {
			return entry;
		}
		entry = secondary.get(id);
		// A miss in both tiers returns null and changes neither.
		if (entry != null) {
			// promote to the primary tier
			primary.put(entry);
		}
		return entry;
	}
}
