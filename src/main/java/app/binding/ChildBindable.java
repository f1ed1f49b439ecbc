/*
 * Bindable node value whose listeners are ChangeListeners, notified with kind 0.
 */
package app.binding;

import composite.Combinable;
import data.node.Container;
import data.node.Node;
import listeners.ChangeListener;
import valuetypes.MapOrCollectionType;

import java.util.List;

public abstract class ChildBindable<T extends Node> extends BindableValue<T, ChangeListener<T>> {

	@Override
	protected Combinable createChange(final T oldValue, final T newValue, List<ChangeListener<T>> validators) {
		return new ChangeNotifier(oldValue, newValue, validators, 0);
	}

	/**
	 * Returns the NamedBinding for the type's name and creates and registers it on first use.
	 * Registering pushes the current node into it without firing; later calls with the same name
	 * reuse it.
	 */
	public <V extends Node & Container> NamedBinding<V> nodeFor(final MapOrCollectionType type) {
		// register the dependent, which receives our current value
		String name = type.getName();
		NamedBinding<V> dependent = findDependent(name);
		if (dependent == null) {
			dependent = new NamedBinding<V>(name);
			register(dependent.getKey(), dependent);
		}
		return dependent;
	}

	public ChildBindable() {
		super(null);
	}
}
