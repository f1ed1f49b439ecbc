/*
 * Holds two uid strings as an immutable RuilAanvraagCommand node: eigenDienstUid and
 * vreemdeDienstUid. Both fields feed the hash, deepEquals and toString, so values that compare
 * equal also hash the same. hashInto requires the sink to be a RuilAanvraagCommandVisitor.
 */
package app.value;

import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import model.RuilAanvraagCommand;
import model.RuilAanvraagCommandVisitor;
import com.google.common.base.Objects;
import json.codec.StringUtils;

import java.util.Arrays;

public class RuilAanvraagCommandValue extends AbstractNode implements RuilAanvraagCommand {

  protected final String eigenDienstUid;

  protected final String vreemdeDienstUid;

  @Override
  public int computeHashCode() {
    // The field order matters: swapping the two uids usually gives another hash, because the first
    // is multiplied by 31 once more than the second.
    return Arrays.hashCode(new Object[] { RuilAanvraagCommand.descriptor, eigenDienstUid, vreemdeDienstUid });
  }

  public RuilAanvraagCommandValue(
    final String eigenDienstUid,
    final String vreemdeDienstUid) {
    this.eigenDienstUid = eigenDienstUid;
    this.vreemdeDienstUid = vreemdeDienstUid;
  }

  @Override
  public NodeDescriptor<RuilAanvraagCommand> getDescriptor() {
    return RuilAanvraagCommand.descriptor;
  }

  @Override
  public void hashInto(final HashSink hashSink) {
    ((RuilAanvraagCommandVisitor) hashSink).visit(this);
  }

  @Override
  protected boolean deepEquals(final AbstractNode node) {
    if (this == node) {
      return true;
    }
    // The check is against the interface, so any RuilAanvraagCommand implementation with the same
    // two uids is equal. A null node returns false here.
    if (!(node instanceof RuilAanvraagCommand)) {
      return false;
    }
    final RuilAanvraagCommand that = (RuilAanvraagCommand) node;
    // The pair is ordered: a command with the two uids swapped fails one of these two checks
    // unless the uids are equal.
    if (!Objects.equal(eigenDienstUid, that.getEigenDienstUid())) {
      return false;
    }
    if (!Objects.equal(vreemdeDienstUid, that.getVreemdeDienstUid())) {
      return false;
    }
    return true;
  }

  @Override
  public String getEigenDienstUid() {
    return eigenDienstUid;
  }

  @Override
  public String getVreemdeDienstUid() {
    return vreemdeDienstUid;
  }

  @Override
  public String toString() {
    StringBuilder builder = StringUtils.newBuilder("RuilAanvraagCommandValue(eigenDienstUid=");
    // A null uid prints as "null" through StringBuilder.append.
    builder.append(eigenDienstUid).append(", vreemdeDienstUid=");
    return StringUtils.appendAll(builder, vreemdeDienstUid, ")");
  }
}
