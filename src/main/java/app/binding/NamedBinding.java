package app.binding;

import collect.immutable.KeyedList;
import composite.Combinable;
import data.node.Container;
import data.node.Node;
import listeners.RangeListener;

import java.util.List;

public class NamedBinding<T extends Node & Container> extends BindableValue<KeyedList<T>, RangeListener<T>> implements Dependent<NamedBinding<T>, Node> {

	private String key;

	public NamedBinding(String key) {
		super();
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	@Override
	public Combinable update(Node holder, boolean apply) {
		// Reads the list stored under this key on the node; the cast assumes it is a KeyedList.
		return setValue(holder == null ? null : ((KeyedList<T>) holder.get(key)), apply);
	}

	@Override
	protected Combinable createChange(final KeyedList<T> oldValue, final KeyedList<T> newValue, List<RangeListener<T>> validators) {

		// all listeners are notified of the global change
		return new ChangeNotifier(oldValue, newValue, validators, 1);
	}

	// find or create and bind the dependent for the given key
	public <V extends T> KeyedBinding<V> nodeFor(String key) {
		// One KeyedBinding per key; a cached one is returned whatever V the caller asks for.
		KeyedBinding<V> dependent = findDependent(key);

		if (dependent == null) {

			// register the dependent and pass our value into it
			dependent = register(key, new KeyedBinding<V>(key));
		}

		return dependent;
	}
}
