/*
 * Runs after TimeoutMemoryCache.evict over a snapshot of survivors: each is registered with the
 * owner's notifier, and each child reported back gets that survivor's timestamp as a floor, or is
 * put back with it if evicted.
 */
package app.cache2;

import java.util.Map;

class EvictionPass implements ChildHandler<Object> {
	final TimeoutMemoryCache owner;
	private final Map<Object, CacheEntry<Object, Object>> entries;
	private long lastTimestamp;

	@SuppressWarnings("unchecked")
	public void notifyEntries() {
		for (CacheEntry<Object, Object> entry : entries.values()) {
			lastTimestamp = entry.getTimestamp();
			owner.notifier.register(entry.value, this);
		}
	}

	public EvictionPass(TimeoutMemoryCache owner, Map entries) {
		this.owner = owner;
		this.entries = (Map<Object, CacheEntry<Object, Object>>) entries;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onChild(Object entry, Object child) {
		Object key = owner.keyer.get(child);
		CacheEntry<Object, Object> cached = (CacheEntry<Object, Object>) owner.entries.get(key);
		if (cached != null) {
			cached.updateTimestamp(lastTimestamp);
			// exit iff we have a prior to follow
			if (entries.containsKey(key)) {
				return;
			}
		} else {
			// put
			TimeoutMemoryCache.putEntry(owner,key,child,lastTimestamp);
		}
		owner.notifier.register(child, this);
	}
}
