package data.node;

/**
 * Visitor for visiting a set of node
 *
 */
public interface NodeVisitor {
	/**
	 * Visits node
	 *
	 * @param node node
	 */
	void visitNode(Node node);
}
