package app.cache2;

import app.hash.ContentHash;
import app.mapping.ValueMapper;
import com.google.common.base.Preconditions;
import data.node.Node;
import json.codec.TypeIdResolver;

/**
 * Without withMaxAge, build gives an unbounded map. withNotifications wraps whatever is built, so
 * notification stays the outermost layer.
 */
public class CacheBuilder<K, V> {

	private ChildNotifier notifier;
	private KeyProvider<K,V> keyer;
	private boolean notifying;
	private boolean bounded;
	private int cleanIntervalMillis;
	private int maxAgeMillis;
	private int maxEntries;

	public CacheBuilder<K, V> withMaxAge(int maxAgeMillis) {
		this.bounded=true;
		this.maxAgeMillis=maxAgeMillis;
		// Half the max age, e.g. 100 gives 50.
		this.cleanIntervalMillis=maxAgeMillis/2;
		this.maxEntries=0;
		return this;
	}

	public CacheBuilder<K, V> withNotifications() {
		// Needs the notifier set by the constructor; create always supplies one.
		Preconditions.checkArgument(notifier != null);
		notifying=true;
		return this;
	}

	public CacheBuilder(KeyProvider<K, V> keyer, ChildNotifier notifier) {
		this.keyer = keyer;
		this.notifier=notifier;
	}

	public static CacheBuilder<ContentHash, Node> create(TypeIdResolver codec) {
		return new CacheBuilder<ContentHash,Node>((new ValueMapper(codec, 2)),new ChildNotifier());
	}

	@SuppressWarnings("unchecked")
	public Cache<K, V> build() {
		Cache<K,V> store;
		if (bounded) {
			TimeoutMemoryCache<K,V> timer=new TimeoutMemoryCache<K,V>(keyer,notifier);
			 // CleaningCache requires its max age ≥ 2 and its clean interval > 0, so withMaxAge
			 // needs at least 2 (2/2 = 1). A maxEntries of 0 disables the size condition there.
			 store = new CleaningCache<K,V>(timer,maxAgeMillis,cleanIntervalMillis,maxEntries);
		}
		else {
			store=new MapCache<K,V>(keyer);
		}
		if(notifying){
			store=new NotifyingCache(store,notifier);
		}
		return store;
	}
}
