/*
 * Holds a location uid string and a single Joda DateTime as an immutable query node. Both fields
 * feed the hash, deepEquals and toString, so values that compare equal always hash the same.
 * Nothing in the constructor checks for nulls, so either field may be null.
 */
package app.value;

import model.QuarinixQuery;
import model.QuarinixQueryVisitor;
import com.google.common.base.Objects;
import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import json.codec.StringUtils;

import java.util.Arrays;

import org.joda.time.DateTime;

/**
 * Implements QuarinixQuery. Equality, the descriptor and the visitor cast all go through the QuarinixQuery
 * types.
 */
public class QuarinixQueryValue extends AbstractNode implements QuarinixQuery {

  protected final String locatieUID;

  protected final DateTime datum;

  @Override
  public int computeHashCode() {
    // The result is (31 + descriptor hash) * 31 + locatieUID hash, then times 31 plus the datum
    // hash. A null field adds 0.
    return Arrays.hashCode(new Object[] { QuarinixQuery.descriptor, locatieUID, datum });
  }

  public QuarinixQueryValue(
    final String locatieUID,
    final DateTime datum) {
    this.locatieUID = locatieUID;
    this.datum = datum;
  }

  @Override
  public NodeDescriptor<QuarinixQuery> getDescriptor() {
    return QuarinixQuery.descriptor;
  }

  /**
   * Throws ClassCastException when the sink does not implement QuarinixQueryVisitor.
   */
  @Override
  public void hashInto(final HashSink hashSink) {
    ((QuarinixQueryVisitor) hashSink).visit(this);
  }

  @Override
  protected boolean deepEquals(final AbstractNode node) {
    if (this == node) {
      return true;
    }
    if (!(node instanceof QuarinixQuery)) {
      return false;
    }
    final QuarinixQuery that = (QuarinixQuery) node;
    if (!Objects.equal(locatieUID, that.getLocatieUID())) {
      return false;
    }
    // Joda DateTime equality compares the instant and the chronology, so a datum at the same
    // moment but in another zone does not match.
    if (!Objects.equal(datum, that.getDatum())) {
      return false;
    }
    return true;
  }

  @Override
  public String getLocatieUID() {
    return locatieUID;
  }

  @Override
  public String toString() {
    StringBuilder builder = StringUtils.newBuilder("QuarinixQueryValue(locatieUID=");
    // A null locatieUID or datum prints as "null" through StringBuilder.append.
    builder.append(locatieUID).append(", datum=").append(datum);
    builder.append(")");
    return builder.toString();
  }

  @Override
  public DateTime getDatum() {
    return datum;
  }
}
