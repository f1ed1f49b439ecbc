/*
 * Cached value plus its key and a timestamp that TimeoutMemoryCache.evict ages against maxAge.
 */
package app.cache2;

class CacheEntry<K, V> {
	final V value;
	private final K key;
	private long timestamp;

	public CacheEntry(K key, V value, long timestamp) {
		this.key = key;
		this.value = value;
		this.timestamp = timestamp;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public V touch(long time) {
		timestamp = time;
		return value;
	}

	/**
	 * Only moves forward: stamp 1000 then 900 keeps 1000, while touch overwrites.
	 */
	public void updateTimestamp(long timestamp) {
		this.timestamp = Math.max(this.timestamp, timestamp);
	}
}
