package collect.immutable;

import data.node.Container;
import data.node.Node;

import java.util.ArrayList;

/**
 * Collects items in order and turns them into an ImmutableList.
 */
public class ImmutableListBuilder<T extends Container & Node> {

	private ArrayList<T> items = new ArrayList<T>();

	public ImmutableListBuilder<T> add(T item) {
		items.add(item);
		return this;
	}

	public ImmutableList<T> build() {
		// An empty builder yields the shared empty instance instead of a new list.
		if (items.isEmpty()) {
			return ImmutableList.empty();
		} else {
			// A copy, so a later add does not change the list built.
			return new ImmutableList<T>(new ArrayList<T>(items));
		}
	}

}
