/*
 * Writes nodes to a shared StreamWriter, skipping any node whose hash from the TypeIdResolver this
 * tracker has already written, so each distinct hash is written at most once.
 */
package json.codec;

import java.util.HashSet;
import java.util.Set;

import app.hash.ContentHash;

import data.node.Node;
import data.node.NodeVisitor;

final class ChangeTracker implements NodeVisitor {
  private Set<ContentHash> seen = new HashSet<ContentHash>();
  private final StreamWriter writer;
  private TypeIdResolver typeIds;

  @Override
  public void visitNode(Node node) {
    // Called before the hash check, so any node that visit passes back to visitNode is written
    // ahead of this one.
    node.visit(this);
    ContentHash typeId = node.hashFor(typeIds);
    if (!seen.contains(typeId)) {
      writer.writeNode(node);
      seen.add(typeId);
    }
  }

  public ChangeTracker(StreamWriter w, TypeIdResolver typeIds) {
    this.writer = w;
    this.typeIds = typeIds;
  }
}
