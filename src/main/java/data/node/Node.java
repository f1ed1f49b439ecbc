package data.node;

import app.hash.ContentHash;
import app.hash.HashSink;
import json.codec.TypeIdResolver;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Interface for data node
 *
 */
public interface Node {

	/**
	 * Interface fields are implicitly public static final, so all nodes share this one instance.
	 * It describes nodes without fields: named "0", it visits and writes nothing and creates
	 * StoredHashNode placeholders and WrappedNode proxies.
	 */
	EmptyNodeDescriptor descriptor = new EmptyNodeDescriptor();

	/**
	 * Returns node descriptor
	 *
	 * @return node descriptor
	 */
	NodeDescriptor getDescriptor();

	/**
	 * Writes node to output stream
	 *
	 * @param out output stream
	 * @throws IOException I/O error
	 */
	void writeTo(OutputStream out) throws IOException;

	/**
	 * Visits node with visitor
	 *
	 * @param visitor visitor
	 */
	void visit(NodeVisitor visitor);

	/**
	 * Pushes hash data into hash sink
	 *
	 * @param sink hash sink
	 */
	void hashInto(HashSink sink);

	/**
	 * Checks if node is proxy
	 *
	 * @return <code>true</code> if node is proxy
	 */
	boolean isProxy();

	/**
	 * Gets property of node by name
	 *
	 * @param propertyName property name
	 *
	 * @return property value
	 */
	Object get(String propertyName);

	/**
	 * Checks if node is concrete
	 *
	 * @return <code>true</code> if node is concrete
	 */
	boolean isConcrete();

	/**
	 * Checks if nodes has the same content as another node
	 *
	 * @param node other node
	 *
	 * @return <code>true</code> if content is equal
	 */
	boolean contentEquals(Node node);

	/**
	 * Resolves node. A proxy returns its delegate's resolved node.
	 *
	 * @return resolved node
	 */
	<T extends Node> T resolve();

	/**
	 * Returns hash for node
	 *
	 * @param resolver resolver
	 *
	 * @return hash value
	 */
	ContentHash hashFor(TypeIdResolver resolver);

}
