/*
 * Node visitor forwarding each visited child to a ChildHandler, paired with the parent given at
 * construction.
 */
package app.cache2;

import data.node.Node;
import data.node.NodeVisitor;

class EntryCallback implements NodeVisitor {
	final Node entry;
	final ChildHandler listener;

	EntryCallback(ChildHandler listener, Node entry) {
		this.listener = listener;
		this.entry = entry;
	}

	@Override
	public void visitNode(Node child) {
		listener.onChild(entry, child);
	}
}
