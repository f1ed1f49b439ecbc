/*
 * Holds a label and a list of Cell objects as an immutable CellList node. The list is stored in a
 * field called rows and returned by getCells. The label and the list feed the hash and deepEquals,
 * but toString shows only the label.
 */
package app.value;

import model.Cell;
import model.CellList;
import model.CellListVisitor;
import com.google.common.base.Objects;
import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import json.codec.StringUtils;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;

public class QuarinixRowValue extends AbstractNode implements CellList {

  protected final String label;

  protected final List<Cell> rows;

  @Override
  public int computeHashCode() {
    // The list hashes by the List contract, folding in each Cell's hash in order, and a null list
    // adds 0.
    return Arrays.hashCode(new Object[] { CellList.descriptor, label, rows });
  }

  /**
   * A list that contains a null cell makes ImmutableList.copyOf throw NullPointerException.
   */
  public QuarinixRowValue(
    final String label,
    final List<Cell> rows) {
    this.label = label;
    // A null list stays null. A non-null list is stored as the result of ImmutableList.copyOf.
    this.rows = (rows == null) ? null : ImmutableList.copyOf(rows);
  }

  @Override
  public NodeDescriptor<CellList> getDescriptor() {
    return CellList.descriptor;
  }

  @Override
  public void hashInto(final HashSink hashSink) {
    ((CellListVisitor) hashSink).visit(this);
  }

  @Override
  protected boolean deepEquals(final AbstractNode node) {
    if (this == node) {
      return true;
    }
    if (!(node instanceof CellList)) {
      return false;
    }
    final CellList that = (CellList) node;
    if (!Objects.equal(label, that.getLabel())) {
      return false;
    }
    // The rows field is compared with the other side's getCells(), the accessor that returns that
    // same field in this class.
    if (!Objects.equal(rows, that.getCells())) {
      return false;
    }
    return true;
  }

  @Override
  public String getLabel() {
    return label;
  }

  @Override
  public List<Cell> getCells() {
    return rows;
  }

  @Override
  public String toString() {
    StringBuilder builder = StringUtils.newBuilder("QuarinixRowValue(label=");
    // Only the label is printed, so rows with equal labels but different cells give the same text.
    return StringUtils.appendAll(builder, label, ")");
  }
}
