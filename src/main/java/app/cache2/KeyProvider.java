/*
 * Derives the key under which a cache stores a value.
 */
package app.cache2;

public interface KeyProvider<K,V> {

	K get(V value);
}
