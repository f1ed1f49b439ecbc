package data.node;

/**
 * Node wrapper class
 */
public class WrappedNode extends ProxyNode<Node> {

	/**
	 * Creates new wrapped node
	 *
	 * @param node wrapped node
	 */
	public WrappedNode(Node node) {
		// A proxy argument is unwrapped, so proxies do not chain.
		super(node);
	}
}
