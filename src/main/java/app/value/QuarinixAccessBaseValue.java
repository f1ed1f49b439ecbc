/*
 * Holds a list of CellList rows and two minute values as an immutable SterkteAccessBase node. The
 * constructor keeps its own copy of the list. The hash and deepEquals use all three fields, while
 * toString shows only the two ints. hashInto needs a sink that is a SterkteAccessBaseVisitor.
 */
package app.value;

import model.CellList;
import model.SterkteAccessBase;
import model.SterkteAccessBaseVisitor;
import com.google.common.base.Objects;
import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import json.codec.StringUtils;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;

public class QuarinixAccessBaseValue extends AbstractNode implements SterkteAccessBase {

  protected final List<CellList> rows;

  protected final int minutenInterval;

  protected final int minutenOffset;

  @Override
  public int computeHashCode() {
    // The rows list hashes by the List contract, folding each CellList's hash in order. Hashing
    // therefore walks every row and the cells inside it.
    return Arrays.hashCode(
      new Object[] { SterkteAccessBase.descriptor, rows, minutenInterval, minutenOffset }
    );
  }

  /**
   * A list that contains a null element makes ImmutableList.copyOf throw NullPointerException, so
   * each row must be non-null.
   */
  public QuarinixAccessBaseValue(
    final List<CellList> rows,
    final int minutenInterval,
    final int minutenOffset) {
    // A null list stays null instead of being passed to ImmutableList.copyOf. A non-null list is stored
    // as whatever copyOf returns.
    this.rows = (rows == null) ? null : ImmutableList.copyOf(rows);
    this.minutenInterval = minutenInterval;
    this.minutenOffset = minutenOffset;
  }

  @Override
  public NodeDescriptor<SterkteAccessBase> getDescriptor() {
    return SterkteAccessBase.descriptor;
  }

  @Override
  public void hashInto(final HashSink hashSink) {
    ((SterkteAccessBaseVisitor) hashSink).visit(this);
  }

  @Override
  protected boolean deepEquals(final AbstractNode node) {
    if (this == node) {
      return true;
    }
    if (!(node instanceof SterkteAccessBase)) {
      return false;
    }
    final SterkteAccessBase that = (SterkteAccessBase) node;
    // A List equals any List with the same elements in the same order. The copy made in the
    // constructor therefore still matches a plain mutable list returned by another
    // SterkteAccessBase.
    if (!Objects.equal(rows, that.getRows())) {
      return false;
    }
    // Both ints are compared by value. For example, an interval of 15 against 30 fails here even
    // when the rows match.
    if (minutenInterval != that.getMinutenInterval()) {
      return false;
    }
    if (minutenOffset != that.getMinutenOffset()) {
      return false;
    }
    return true;
  }

  @Override
  public List<CellList> getRows() {
    return rows;
  }

  @Override
  public int getMinutenOffset() {
    return minutenOffset;
  }

  @Override
  public String toString() {
    // rows is left out of the text, so two values that differ only in their rows print the same.
    StringBuilder builder = StringUtils.newBuilder("QuarinixAccessBaseValue(minutenInterval=");
    builder.append(minutenInterval).append(", minutenOffset=").append(minutenOffset);
    builder.append(")");
    return builder.toString();
  }

  @Override
  public int getMinutenInterval() {
    return minutenInterval;
  }
}
