/*
 * Codec for a field that holds another node. Writing hands the node to writer.writeNode; reading
 * takes an inline node in place, or reads a hash and fetches the node from the Repository with the
 * descriptor. A type built from a Class looks that descriptor up the first time it is needed and
 * keeps it.
 */
package valuetypes;

import app.hash.ContentHash;

import data.node.Node;
import data.node.NodeDescriptor;
import data.node.ValueWriter;

import dispatch.Repository;

import json.codec.DataReader;
import json.codec.StreamParseException;

import com.fasterxml.jackson.core.JsonParseException;

public class DescriptorType<E extends Node> extends ValueType {
	private NodeDescriptor<E> descriptor;

	@Override
	public void write(Object v, ValueWriter writer) {
		writer.writeNode(this, (E) v);
	}

	private Class<E> messageClass;

	@Override
	public Object readValue(DataReader r, Repository repository) throws StreamParseException, JsonParseException {
		Node node;
		if (r.isInlineNode()) {
			node=r.readNode(null,repository);
		} else {
			ContentHash vid = r.readHash();
			if (descriptor == null) {
				try {
					// getField also finds public fields inherited from interfaces, and Field.get
					// ignores its argument for a static field.
					descriptor = (NodeDescriptor) messageClass.getField("descriptor").get(messageClass);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				} catch (NoSuchFieldException e) {
					throw new RuntimeException(e);
				}
			}
			node = (E) repository.fetch(vid, descriptor);
		}

		return (E) node;
	}

	public DescriptorType(NodeDescriptor<E> descriptor) {
		super(null);
		this.descriptor = descriptor;
	}

	public DescriptorType(Class<E> messageClass) {
		super(null);
		this.messageClass = messageClass;
	}

	public DescriptorType(String name, NodeDescriptor descriptor) {
		super(name);
		this.descriptor = descriptor;

	}

	@Override
	public Object extract(Node node) {
		return describeFor(node);
	}

	public E describeFor(Node node) {
		// extract relies on this, so a subclass must override describeFor.
		throw new UnsupportedOperationException("subclass responsibility");
	}
}
