/*
 * Base for wrappers: getKeyer, clear and get go to the protected delegate, leaving put and putAll
 * to subclasses.
 */
package app.cache2;

public abstract class DelegatingCache<K, V> implements Cache<K, V> {
	protected Cache<K, V> delegate;

	public DelegatingCache(Cache<K, V> delegate) {
		this.delegate = delegate;
	}

	@Override
	public KeyProvider<K, V> getKeyer() {
		return delegate.getKeyer();
	}

	@Override
	public void clear() {
		delegate.clear();
	}

	@Override
	public V get(K id) {
		return delegate.get(id);
	}
}
