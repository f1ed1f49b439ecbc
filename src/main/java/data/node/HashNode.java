/*
 * Node known only by its ContentHash. Serializing, visiting by descriptor, hashing into a sink and
 * field reads are unsupported. Equality and hashCode come from the hash alone. isConcrete
 * returning true is how AbstractNode and ProxyNode recognise these nodes.
 */
package data.node;

import app.hash.ContentHash;
import app.hash.HashSink;
import com.google.common.base.Preconditions;
import json.codec.TypeIdResolver;

import java.io.OutputStream;

/**
 * Node known only by its content hash
 */
public abstract class HashNode<T> implements Node {
	/** hash */
	private ContentHash hash;


	/**
	 * Creates new node
	 *
	 * @param hash hash
	 */
	public HashNode(ContentHash hash) {
		// Every later method dereferences hash without a null check, so it is rejected here with
		// IllegalArgumentException.
		Preconditions.checkArgument(hash != null);
		this.hash = hash;
	}


	@Override
	public NodeDescriptor<?> getDescriptor() {
		throw new UnsupportedOperationException();
	}


	@Override
	public void writeTo(OutputStream out) {
		throw new UnsupportedOperationException();
	}


	@Override
	public void visit(NodeVisitor visitor) {
	}


	@Override
	public void hashInto(HashSink sink) {
		throw new UnsupportedOperationException();
	}


	@Override
	public boolean isProxy() {
		return false;
	}


	@Override
	public Object get(String propertyName) {
		throw new UnsupportedOperationException();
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
		return hash.hashCode();
	}


	@Override
	public boolean isConcrete() {
		return true;
	}


	@Override
	public boolean contentEquals(Node node) {
		if (this == node) {
			return true;
		} else if (node.isProxy()) {
			return node.contentEquals(this);
		} else if (node.isConcrete()) {
			// The cast assumes any concrete non-proxy node is a HashNode. Two of them are equal
			// when their hashes are equal, whatever their subclasses.
			return hash.equals(((HashNode) node).hash);
		} else {
			return false;
		}
	}


	@Override
	public <T extends Node> T resolve() {
		return (T) this;
	}


	@Override
	public ContentHash hashFor(TypeIdResolver resolver) {
		// No content is held to rehash, so only a resolver of the stored hash's version gets an
		// answer; any other version throws.
		if (this.hash.getType() == resolver.version()) {
			return this.hash;
		}
		throw new IllegalStateException("invalid hash version");
	}
}
