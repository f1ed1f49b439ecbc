/*
 * Forwards each change from the parent to its AttachedChild, setting the new value and running the
 * resulting operation at once.
 */
package app.binding;

import data.node.Node;
import listeners.ChangeListener;

class ChildListener<T extends Node> implements ChangeListener<T> {

	final AttachedChild<T> owner;

	ChildListener(AttachedChild<T> owner) {
		this.owner = owner;
	}

	@Override
	public void onChanged(T oldValue, T newValue) {
		owner.setValue(newValue, false).run();
	}
}
