package app.value;

import model.Summary;
import model.SummaryVisitor;
import com.google.common.base.Objects;
import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import json.codec.StringUtils;

import java.util.Arrays;

import org.joda.time.DateTime;

/**
 * Implements Summary. Equality, the descriptor and the visitor cast all go through the Summary
 * types.
 */
public class QuarinixQueryValue extends AbstractNode implements Summary {

  protected final String locatieUID;

  protected final DateTime datum;

  @Override
  public int computeHashCode() {
    // Only locatieUID, datum and the descriptor feed the hash, matching what deepEquals compares.
    return Arrays.hashCode(new Object[] { Summary.descriptor, locatieUID, datum });
  }

  public QuarinixQueryValue(
    final String locatieUID,
    final DateTime datum) {
    this.locatieUID = locatieUID;
    this.datum = datum;
  }

  @Override
  public NodeDescriptor<Summary> getDescriptor() {
    return Summary.descriptor;
  }

  /**
   * Throws ClassCastException when the sink does not implement SummaryVisitor.
   */
  @Override
  public void hashInto(final HashSink hashSink) {
    ((SummaryVisitor) hashSink).visit(this);
  }

  @Override
  protected boolean deepEquals(final AbstractNode node) {
    if (this == node) {
      return true;
    }
    if (!(node instanceof Summary)) {
      return false;
    }
    final Summary that = (Summary) node;
    if (!Objects.equal(locatieUID, that.getLocatieUID())) {
      return false;
    }
    // Joda DateTime equality includes the chronology, so the same moment in another zone is
    // unequal.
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
    builder.append(locatieUID).append(", datum=").append(datum);
    builder.append(")");
    return builder.toString();
  }

  @Override
  public DateTime getDatum() {
    return datum;
  }
}
