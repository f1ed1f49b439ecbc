/*
 * Extends List with lookups by key, which ImmutableList matches against getUid, and a containsItem
 * check typed to T.
 */
package collect.immutable;

import data.node.Container;
import data.node.Node;

import java.util.List;

public interface KeyedList<T extends Container & Node> extends List<T> {

	boolean containsItem(T item);

	T findByKey(String key);

	int indexOfKey(String key);

	T getItem(int index);

}
