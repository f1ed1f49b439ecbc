/*
 * Holds a uid and a name as an immutable Locatie node. Hashing and equality both use exactly these
 * two fields, and the hash also uses the Locatie descriptor. hashInto passes the object to a sink
 * that must also be a LocatieVisitor.
 */
package app.value;

import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import model.Locatie;
import model.LocatieVisitor;
import com.google.common.base.Objects;
import json.codec.StringUtils;

import java.util.Arrays;

public class LocatieValue extends AbstractNode implements Locatie {

  protected final String uid;

  protected final String naam;

  @Override
  public int computeHashCode() {
    return Arrays.hashCode(new Object[] { Locatie.descriptor, uid, naam });
  }

  public LocatieValue(
    final String uid,
    final String naam) {
    this.uid = uid;
    this.naam = naam;
  }

  @Override
  public NodeDescriptor<Locatie> getDescriptor() {
    return Locatie.descriptor;
  }

  /**
   * The cast throws ClassCastException when the sink is not a LocatieVisitor.
   */
  @Override
  public void hashInto(final HashSink hashSink) {
    ((LocatieVisitor) hashSink).visit(this);
  }

  @Override
  protected boolean deepEquals(final AbstractNode node) {
    if (this == node) {
      return true;
    }
    // Matching on the Locatie interface lets an object of another Locatie class compare equal when
    // uid and naam match. Objects.equal counts two nulls as equal.
    if (!(node instanceof Locatie)) {
      return false;
    }
    final Locatie that = (Locatie) node;
    if (!Objects.equal(uid, that.getUid())) {
      return false;
    }
    if (!Objects.equal(naam, that.getNaam())) {
      return false;
    }
    return true;
  }

  @Override
  public String getUid() {
    return uid;
  }

  @Override
  public String getNaam() {
    return naam;
  }

  @Override
  public String toString() {
    StringBuilder builder = StringUtils.newBuilder("LocatieValue(uid=");
    builder.append(uid).append(", naam=");
    return StringUtils.appendAll(builder, naam, ")");
  }
}
