/*
 * register casts the object to Node, throwing ClassCastException otherwise, and visits it with an
 * EntryCallback holding the listener and the node.
 */
package app.cache2;

import data.node.Node;

/**
 * Visits the node's direct children and calls the listener once per child.
 */
public class ChildNotifier {
	@SuppressWarnings({"unchecked", "VoidUsedAsDeclaration"})
	public void register(Object node, ChildHandler listener) {
		Node entry = (Node) node;
		entry.visit(new EntryCallback(listener, entry));
	}
}
