/*
 * Tracks one entry of a parent KeyedList, chosen by its key. Each update looks the key up again,
 * and a null list gives a null value.
 */
package app.binding;

import collect.immutable.KeyedList;
import composite.Combinable;
import data.node.Container;
import data.node.Node;

public class KeyedBinding<T extends Node & Container> extends ChildBindable<T> implements Dependent<KeyedBinding<T>, KeyedList<T>> {

	private final String key;

	public KeyedBinding(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	@Override
	public Combinable update(KeyedList<T> p, boolean apply) {
		return setValue(p == null ? null : p.findByKey(key), apply);
	}
}
