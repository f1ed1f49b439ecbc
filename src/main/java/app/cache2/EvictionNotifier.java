package app.cache2;

import data.node.Node;

/**
 * Visits the node's direct children and calls the listener once per child.
 */
public class EvictionNotifier {
	@SuppressWarnings({"unchecked", "VoidUsedAsDeclaration"})
	public void register(Object node, EvictionListener listener) {
		Node entry = (Node) node;
		entry.visit(new EntryCallback(this, listener, entry));
	}
}
