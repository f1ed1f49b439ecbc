/*
 * Unbounded HashMap store: put keys each value with the keyer and returns the value it replaced or
 * null; putAll repeats put, so later duplicates win.
 */
package app.cache2;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class MapCache<K, V> implements Cache<K, V> {
	private Map<K, V> map;
	private KeyProvider<K, V> keyer;

	@Override
	public KeyProvider<K, V> getKeyer() {
		return keyer;
	}

	@Override
	public void clear() {
		map.clear();
	}

	@Override
	public V put(V value) {
		return map.put(keyer.get(value), value);
	}

	@Override
	public void putAll(Collection<V> values) {
		for (V val : values) {
			put(val);
		}
	}

	@Override
	public V get(K key) {
		return map.get(key);
	}

	public MapCache(KeyProvider<K, V> keyer) {
		map = new HashMap<>();
		this.keyer = keyer;
	}

}
