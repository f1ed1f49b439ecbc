package json.codec;

import app.hash.ContentHash;
import data.node.Node;

// perhaps provide way to look up the type ID from a type path,
// probably provided only by the hash computing interface
public interface TypeIdResolver {
	/**
	 * Serializer turns this byte into its version name: 1 for standard(), 2 for alternate().
	 */
	byte version();
	ContentHash typeIdOf(Node node);
}
