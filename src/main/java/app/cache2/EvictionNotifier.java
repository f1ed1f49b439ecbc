package app.cache2;

import data.node.Node;
import java.io.IOException;

/**
 * Visits the node's direct children and calls the listener once per child. IOException from the
 * visit is rethrown unchecked.
 */
public class EvictionNotifier {
	@SuppressWarnings({"unchecked", "VoidUsedAsDeclaration"})
	public void register(Object node, EvictionListener listener) {
		Node entry = (Node) node;
		try {
			entry.visit(new EntryCallback(this, listener, entry));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
