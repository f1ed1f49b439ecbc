/*
 * Holds the inputs of a SterkteDeelnamesQuery as an immutable node: a location uid and a van/tot
 * pair of Joda DateTimes. All three fields feed the hash, deepEquals and toString. hashInto
 * requires the sink to be a SterkteDeelnamesQueryVisitor.
 */
package app.value;

import model.SterkteDeelnamesQuery;
import model.SterkteDeelnamesQueryVisitor;
import com.google.common.base.Objects;
import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import json.codec.StringUtils;

import java.util.Arrays;

import org.joda.time.DateTime;

public class QuarinixDeelnamesQueryValue extends AbstractNode implements SterkteDeelnamesQuery {

  protected final String locatieUID;

  protected final DateTime van;

  protected final DateTime tot;

  @Override
  public int computeHashCode() {
    // Each DateTime contributes its own hashCode, and a null van or tot adds 0 at its position.
    return Arrays.hashCode(new Object[] { SterkteDeelnamesQuery.descriptor, locatieUID, van, tot });
  }

  public QuarinixDeelnamesQueryValue(
    final String locatieUID,
    final DateTime van,
    final DateTime tot) {
    this.locatieUID = locatieUID;
    this.van = van;
    this.tot = tot;
  }

  @Override
  public NodeDescriptor<SterkteDeelnamesQuery> getDescriptor() {
    return SterkteDeelnamesQuery.descriptor;
  }

  @Override
  public void hashInto(final HashSink hashSink) {
    ((SterkteDeelnamesQueryVisitor) hashSink).visit(this);
  }

  @Override
  protected boolean deepEquals(final AbstractNode node) {
    if (this == node) {
      return true;
    }
    if (!(node instanceof SterkteDeelnamesQuery)) {
      return false;
    }
    final SterkteDeelnamesQuery that = (SterkteDeelnamesQuery) node;
    // The location uid is compared first, so queries for different locations are rejected before
    // any date is examined.
    if (!Objects.equal(locatieUID, that.getLocatieUID())) {
      return false;
    }
    // Joda DateTime equality also compares the chronology, so the same instant given in another
    // time zone makes the queries unequal.
    if (!Objects.equal(van, that.getVan())) {
      return false;
    }
    if (!Objects.equal(tot, that.getTot())) {
      return false;
    }
    return true;
  }

  @Override
  public DateTime getTot() {
    return tot;
  }

  @Override
  public DateTime getVan() {
    return van;
  }

  @Override
  public String getLocatieUID() {
    return locatieUID;
  }

  @Override
  public String toString() {
    StringBuilder builder = StringUtils.newBuilder("QuarinixDeelnamesQueryValue(locatieUID=");
    // The DateTimes are appended through String.valueOf, which prints their own toString, or
    // "null".
    builder.append(locatieUID).append(", van=").append(van).append(", tot=").append(tot);
    builder.append(")");
    return builder.toString();
  }
}
