/*
 * Receives the old and new keyed lists of items that are both Container and Node.
 */
package listeners;

import collect.immutable.KeyedList;

import data.node.Container;
import data.node.Node;

public interface RangeListener<T extends Container & Node> extends Listener {
	void onRangeChanged(KeyedList<T> oldRange, KeyedList<T> newRange);
}
