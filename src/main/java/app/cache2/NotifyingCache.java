/*
 * put registers a value with the notifier only when the delegate's returned prior differs from it;
 * onChild routes each reported child through put, so children are stored and registered alike.
 */
package app.cache2;

import com.google.common.base.Objects;
import java.util.Collection;

public class NotifyingCache<K, V> extends DelegatingCache<K, V> implements ChildHandler<V> {
	protected ChildNotifier notifier;

	@Override
	public V put(V value) {
		V prior = delegate.put(value);
		if (!Objects.equal(value, prior)) {
			notifier.register(value, this);
		}
		return prior;
	}

	@Override
	public void onChild(V parent, V child) {
		put(child);
	}

	NotifyingCache(Cache<K, V> delegate, ChildNotifier notifier) {
		super(delegate);
		this.notifier = notifier;
	}

	@Override
	public void putAll(Collection<V> values) {
		for (V value : values) {
			put(value);
		}
	}
}
