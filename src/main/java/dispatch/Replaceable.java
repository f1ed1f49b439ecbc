/*
 * Lets a placeholder take on the node delivered for its hash.
 */
package dispatch;

import data.node.Node;

public interface Replaceable {
  Node replace(Node role);
}
