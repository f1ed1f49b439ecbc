package data.node;

import app.hash.ContentHash;

/**
 * Node represented by a stored hash
 */
public class StoredHashNode extends HashNode<Node> {

	/**
	 * Creates new node
	 *
	 * @param hash hash
	 */
	public StoredHashNode(ContentHash hash) {
		// A null hash is rejected. The node always reports concrete.
		super(hash);
	}
}
