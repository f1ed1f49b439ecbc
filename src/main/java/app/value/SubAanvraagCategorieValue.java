/*
 * Pairs a uid with a label as an immutable node. The two fields feed the hash, the descriptor
 * check, the visitor dispatch and the toString text. A value needs only a matching uid and label
 * to compare and hash alike.
 */
package app.value;

import model.SubAanvraagCategorie;
import model.SubAanvraagCategorieVisitor;
import com.google.common.base.Objects;
import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import json.codec.StringUtils;

import java.util.Arrays;

/**
 * Implements SubAanvraagCategorie. Equality matches any SubAanvraagCategorie with the same uid and label, whatever its
 * class.
 */
public class SubAanvraagCategorieValue extends AbstractNode implements SubAanvraagCategorie {

  protected final String uid;

  protected final String label;

  @Override
  public int computeHashCode() {
    // The result is ((31 + descriptor hash) * 31 + uid hash) * 31 + label hash. With both strings
    // null it reduces to (31 + descriptor hash) * 961.
    return Arrays.hashCode(new Object[] { SubAanvraagCategorie.descriptor, uid, label });
  }

  public SubAanvraagCategorieValue(
    final String uid,
    final String label) {
    this.uid = uid;
    this.label = label;
  }

  @Override
  public NodeDescriptor<SubAanvraagCategorie> getDescriptor() {
    return SubAanvraagCategorie.descriptor;
  }

  /**
   * Throws ClassCastException when the sink does not implement SubAanvraagCategorieVisitor.
   */
  @Override
  public void hashInto(final HashSink hashSink) {
    ((SubAanvraagCategorieVisitor) hashSink).visit(this);
  }

  @Override
  protected boolean deepEquals(final AbstractNode node) {
    if (this == node) {
      return true;
    }
    if (!(node instanceof SubAanvraagCategorie)) {
      return false;
    }
    final SubAanvraagCategorie that = (SubAanvraagCategorie) node;
    // The uid is compared first, and a mismatch returns false without examining the label.
    if (!Objects.equal(uid, that.getUid())) {
      return false;
    }
    if (!Objects.equal(label, that.getLabel())) {
      return false;
    }
    return true;
  }

  @Override
  public String getUid() {
    return uid;
  }

  @Override
  public String getLabel() {
    return label;
  }

  @Override
  public String toString() {
    StringBuilder builder = StringUtils.newBuilder("SubAanvraagCategorieValue(uid=");
    // A null uid or label prints as "null" through StringBuilder.append.
    builder.append(uid).append(", label=");
    return StringUtils.appendAll(builder, label, ")");
  }
}
