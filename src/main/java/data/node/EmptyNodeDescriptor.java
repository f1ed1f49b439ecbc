/*
 * Descriptor with no fields and no sub-descriptors, held by the Node.descriptor constant. create
 * gives a hash-only StoredHashNode and wrap gives a WrappedNode proxy. visit and write do nothing,
 * and read always throws.
 */
package data.node;

import app.hash.ContentHash;
import dispatch.Repository;
import json.codec.DataReader;

import java.util.Collections;
import java.util.Map;

/**
 * Empty node descriptor
 */
public class EmptyNodeDescriptor extends AbstractNodeDescriptor<Node> {

	@Override
	public String getName() {
		// Equality in AbstractNodeDescriptor uses only this name, so any descriptor named "0"
		// equals this one.
		return "0";
	}


	@Override
	public void visit(Node object, NodeVisitor visitor) {
	}


	@Override
	public Node create(ContentHash hash) {
		return new StoredHashNode(hash);
	}


	@Override
	public Node wrap(Node node) {
		return new WrappedNode(node);
	}


	@Override
	public NodeDescriptor<?>[] getSubDescriptors() {
		return new NodeDescriptor[0];
	}


	@Override
	public Node read(DataReader reader, Repository repository) {
		throw new UnsupportedOperationException("should not implement");
	}


	@Override
	public void write(Node node, ValueWriter out) {
	}


	@Override
	public Map<String, FieldCodec> getFields() {
		return Collections.emptyMap();
	}
}
