package app.cache2;

import data.node.Node;
import data.node.NodeVisitor;

/**
 * Forwards each visited child to the listener along with the node being walked.
 */
class EntryCallback implements NodeVisitor {
	final Node entry;
	final EvictionListener notifier;

	EntryCallback(EvictionNotifier evictionNotifier, EvictionListener listener, Node entry) {
		this.notifier = listener;
		this.entry = entry;
	}

	@Override
	public void visitNode(Node child) {
		notifier.onEvicted(entry, child);
	}
}
