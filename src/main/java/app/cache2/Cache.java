/*
 * Value store keyed by K; put takes only the value, not a key.
 */
package app.cache2;

import java.util.Collection;

public interface Cache<K, V> {
	KeyProvider<K,V> getKeyer();
	void clear();
	V put(V value);
	void putAll(Collection<V> values);
	V get(K id);
}
