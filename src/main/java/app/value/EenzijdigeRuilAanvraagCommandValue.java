/*
 * Holds two uid strings as an immutable EenzijdigeRuilAanvraagCommand node. The node framework
 * comes from AbstractNode. computeHashCode and deepEquals use the same two fields, and the hash
 * adds the descriptor, so values that compare equal also hash the same. hashInto hands the object
 * to the sink by casting the sink to the matching visitor type.
 */
package app.value;

import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import model.EenzijdigeRuilAanvraagCommand;
import model.EenzijdigeRuilAanvraagCommandVisitor;
import com.google.common.base.Objects;
import json.codec.StringUtils;

import java.util.Arrays;

public class EenzijdigeRuilAanvraagCommandValue extends AbstractNode implements EenzijdigeRuilAanvraagCommand {

  protected final String eigenDienstUid;

  protected final String vervangerUid;

  @Override
  public int computeHashCode() {
    // Arrays.hashCode starts at 1 and folds each element in as 31*h + its hash, and a null uid
    // counts as 0. Mixing in the descriptor makes another node type with the same strings usually
    // hash differently.
    return Arrays.hashCode(new Object[] { EenzijdigeRuilAanvraagCommand.descriptor, eigenDienstUid, vervangerUid });
  }

  public EenzijdigeRuilAanvraagCommandValue(
    final String eigenDienstUid,
    final String vervangerUid) {
    this.eigenDienstUid = eigenDienstUid;
    this.vervangerUid = vervangerUid;
  }

  @Override
  public NodeDescriptor<EenzijdigeRuilAanvraagCommand> getDescriptor() {
    return EenzijdigeRuilAanvraagCommand.descriptor;
  }

  @Override
  public String getVervangerUid() {
    return vervangerUid;
  }

  @Override
  public void hashInto(final HashSink hashSink) {
    ((EenzijdigeRuilAanvraagCommandVisitor) hashSink).visit(this);
  }

  @Override
  protected boolean deepEquals(final AbstractNode node) {
    if (this == node) {
      return true;
    }
    // The check is against the interface, not this class, so any EenzijdigeRuilAanvraagCommand
    // implementation with the same two uids is equal. A null node fails instanceof and returns
    // false.
    if (!(node instanceof EenzijdigeRuilAanvraagCommand)) {
      return false;
    }
    final EenzijdigeRuilAanvraagCommand that = (EenzijdigeRuilAanvraagCommand) node;
    if (!Objects.equal(eigenDienstUid, that.getEigenDienstUid())) {
      return false;
    }
    if (!Objects.equal(vervangerUid, that.getVervangerUid())) {
      return false;
    }
    return true;
  }

  @Override
  public String getEigenDienstUid() {
    return eigenDienstUid;
  }

  @Override
  public String toString() {
    StringBuilder builder = StringUtils.newBuilder("EenzijdigeRuilAanvraagCommandValue(eigenDienstUid=");
    builder.append(eigenDienstUid).append(", vervangerUid=");
    return StringUtils.appendAll(builder, vervangerUid, ")");
  }
}
