/*
 * Proxy that forwards every Node call to a delegate, including equality, hashCode and resolve. A
 * proxy therefore behaves like the node it holds. replace can later swap a hash-only delegate for
 * a loaded node in place, so holders of the proxy see the loaded content.
 */
package data.node;

import app.hash.ContentHash;
import app.hash.HashSink;
import dispatch.Replaceable;
import json.codec.TypeIdResolver;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Proxy node class. Wrap or bind real nodes with the proxy
 */
public class ProxyNode<T extends Node> implements Node, Replaceable {
	/** node */
	protected T delegate;


	/**
	 * Creates new proxy node
	 *
	 * @param node node
	 */
	public ProxyNode(T node) {
		// Passing a proxy takes its delegate rather than the proxy itself. replace also refuses
		// proxies, so delegates never become proxies and chains do not form.
		this.delegate = node.isProxy() ? ((ProxyNode<T>) node).delegate : node;
	}


	@Override
	public Node replace(Node node) {
		// Only a proxy whose delegate is still hash-only, meaning concrete, may be rebound.
		if (!isConcrete()) {
			throw new IllegalStateException();
		}

		// The replacement must be a real loaded node: neither a proxy nor another hash-only node.
		if (node.isProxy() || node.isConcrete()) {
			throw new IllegalArgumentException();
		}

		if (node.isProxy()) {
			node = ((ProxyNode) node).delegate;
		}

		this.delegate = (T) node;
		return node;
	}


	@Override
	public NodeDescriptor getDescriptor() {
		return delegate.getDescriptor();
	}


	@Override
	public void writeTo(OutputStream out) throws IOException {
		delegate.writeTo(out);
	}


	@Override
	public void visit(NodeVisitor visitor) {
		delegate.visit(visitor);
	}


	@Override
	public void hashInto(HashSink sink) {
		delegate.hashInto(sink);
	}


	@Override
	public boolean isProxy() {
		return true;
	}


	@Override
	public Object get(String field) {
		return delegate.get(field);
	}


	@SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		if (!(obj instanceof Node)) {
			return false;
		}

		return contentEquals((Node) obj);
	}


	@Override
	public int hashCode() {
		// Matches the delegate's hash code, so a proxy and its delegate land in the same hash
		// bucket. equals also compares through the delegate.
		return delegate.hashCode();
	}


	@Override
	public boolean isConcrete() {
		return delegate.isConcrete();
	}


	@Override
	public boolean contentEquals(Node node) {
		return delegate.contentEquals(node);
	}


	@Override
	public <V extends Node> V resolve() {
		return delegate.resolve();
	}


	@Override
	public String toString() {
		return delegate.toString();
	}


	@Override
	public ContentHash hashFor(TypeIdResolver resolver) {
		return delegate.hashFor(resolver);
	}

}
