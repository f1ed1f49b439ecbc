/*
 * Holds the inputs of a PersonenVoorRuilQuery as an immutable node: a count, a van/tot pair of
 * Joda DateTimes and a filter string. All four fields feed both the hash and deepEquals, so equal
 * queries hash alike. toString prints every field.
 */
package app.value;

import model.PersonenVoorRuilQuery;
import model.PersonenVoorRuilQueryVisitor;
import com.google.common.base.Objects;
import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import json.codec.StringUtils;

import java.util.Arrays;

import org.joda.time.DateTime;

public class PersonenVoorRuilQueryValue extends AbstractNode implements PersonenVoorRuilQuery {

  protected final int max;

  protected final DateTime van;

  protected final DateTime tot;

  protected final String filter;

  @Override
  public int computeHashCode() {
    // max is boxed to Integer, whose hash is its own value. For example, max 10 adds 10 at its
    // step of the 31-fold, and a null van, tot or filter adds 0.
    return Arrays.hashCode(new Object[] { PersonenVoorRuilQuery.descriptor, max, van, tot, filter });
  }

  public PersonenVoorRuilQueryValue(
    final int max,
    final DateTime van,
    final DateTime tot,
    final String filter) {
    this.max = max;
    this.van = van;
    this.tot = tot;
    this.filter = filter;
  }

  @Override
  public NodeDescriptor<PersonenVoorRuilQuery> getDescriptor() {
    return PersonenVoorRuilQuery.descriptor;
  }

  @Override
  public String getFilter() {
    return filter;
  }

  @Override
  public void hashInto(final HashSink hashSink) {
    ((PersonenVoorRuilQueryVisitor) hashSink).visit(this);
  }

  @Override
  public int getMax() {
    return max;
  }

  @Override
  protected boolean deepEquals(final AbstractNode node) {
    if (this == node) {
      return true;
    }
    if (!(node instanceof PersonenVoorRuilQuery)) {
      return false;
    }
    final PersonenVoorRuilQuery that = (PersonenVoorRuilQuery) node;
    // max is a primitive int, so it is compared with != rather than through Objects.equal.
    if (max != that.getMax()) {
      return false;
    }
    // Joda DateTime equality compares both the instant and the chronology. The same moment in two
    // time zones therefore counts as different, and the query is unequal.
    if (!Objects.equal(van, that.getVan())) {
      return false;
    }
    if (!Objects.equal(tot, that.getTot())) {
      return false;
    }
    if (!Objects.equal(filter, that.getFilter())) {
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
  public String toString() {
    StringBuilder builder = StringUtils.newBuilder("PersonenVoorRuilQueryValue(max=");
    builder.append(max).append(", van=").append(van).append(", tot=").append(tot).append(", filter=");
    return StringUtils.appendAll(builder, filter, ")");
  }
}
