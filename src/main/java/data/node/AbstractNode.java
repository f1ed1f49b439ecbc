/*
 * Base for nodes whose content is reached through their descriptor: writing goes through the
 * standard serializer, visiting and named field reads go through getDescriptor. Equality is
 * content equality via contentEquals. It compares stored ContentHash values when both sides hold
 * one of the same type, and falls back to the subclass deepEquals otherwise. hashCode caches
 * computeHashCode lazily.
 */
package data.node;

import app.hash.ContentHash;
import app.hash.HashSink;
import json.codec.Serializer;
import json.codec.TypeIdResolver;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Abstract node implementation
 */
public abstract class AbstractNode implements Node {
	/** hash */
	private ContentHash hash;

	/** cached hash code value */
	private int cachedHashCode;


	@Override
	public void writeTo(OutputStream out) throws IOException {
		Serializer.standard().getValueWriter().writeValue(this, out, true);
	}


	@Override
	public void visit(NodeVisitor visitor) {
		getDescriptor().visit(this, visitor);
	}


	/**
	 * Checks if provided node, which has the same descriptor, deeply equals this node.
	 *
	 * @param node node
	 *
	 * @return <code>true</code> if this node deeply equals the other
	 */
	protected abstract boolean deepEquals(AbstractNode node);


	@Override
	public boolean isProxy() {
		return false;
	}


	/**
	 * Calculates hash code
	 *
	 * @return hash code
	 */
	protected abstract int computeHashCode();


	@Override
	public Object get(String name) {
		NodeDescriptor descriptor = getDescriptor();
		return descriptor.getField(name).extract(this);
	}


	public void setHash(ContentHash hash) {
		this.hash = hash;
	}


	@SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof Node)) {
			return false;
		}

		return contentEquals((Node) obj);
	}


	@Override
	public int hashCode() {
		// A computed hash code of 0 cannot be told apart from "not yet computed", so such a node
		// recomputes on every call.
		if (cachedHashCode == 0) {
			cachedHashCode = computeHashCode();
		}

		return cachedHashCode;
	}


	@Override
	public boolean isConcrete() {
		return false;
	}


	@Override
	public boolean contentEquals(Node node) {
		if (this == node) {
			return true;
		} else if (node.isConcrete()) {
			return false;
		} else if (node.isProxy()) {
			return node.contentEquals(this);
		} else {
			// The cast assumes every node that is neither proxy nor concrete extends AbstractNode.
			AbstractNode abstractNode = (AbstractNode) node;
			if (!abstractNode.getDescriptor().equals(getDescriptor())) {
				return false;
			}

			// Hashes decide only when both are set and of the same type. A hash of another type
			// cannot be compared, so the fields are compared instead.
			if (hash != null && abstractNode.hash != null && hash.getType() == abstractNode.hash.getType()) {
				return hash.equals(abstractNode.hash);
			} else {
				return deepEquals(abstractNode);
			}
		}
	}


	@Override
	public <T extends Node> T resolve() {
		return (T) this;
	}


	@Override
	public ContentHash hashFor(TypeIdResolver resolver) {
		if (hash != null) {
			if (hash.getType() == resolver.version()) {
				return hash;
			}

			// A stored hash of another version is kept, and a fresh one is computed on every such
			// call without being cached.
			return resolver.typeIdOf(this);
		}

		// The read at 133 is unlocked, so concurrent first callers can get here together. The
		// recheck keeps the first computed hash.
		synchronized (this) {
			if (hash == null) {
				hash = resolver.typeIdOf(this);
			}
		}

		return hash;
	}
}
