/*
 * Holds a short count and a CellStatus as an immutable Cell node. Both fields feed the hash,
 * deepEquals and toString. hashInto requires the sink to be a CellVisitor.
 */
package app.value;

import model.Cell;
import model.CellStatus;
import model.CellVisitor;
import com.google.common.base.Objects;
import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import json.codec.StringUtils;

import java.util.Arrays;

public class QuarinixCelValue extends AbstractNode implements Cell {

  protected final short nettoAantal;

  protected final CellStatus status;

  @Override
  public int computeHashCode() {
    // nettoAantal is boxed to Short, whose hash is its value, so a count of 5 adds 5. A null
    // status adds 0.
    return Arrays.hashCode(new Object[] { Cell.descriptor, nettoAantal, status });
  }

  public QuarinixCelValue(
    final short nettoAantal,
    final CellStatus status) {
    this.nettoAantal = nettoAantal;
    this.status = status;
  }

  @Override
  public NodeDescriptor<Cell> getDescriptor() {
    return Cell.descriptor;
  }

  @Override
  public void hashInto(final HashSink hashSink) {
    ((CellVisitor) hashSink).visit(this);
  }

  @Override
  protected boolean deepEquals(final AbstractNode node) {
    if (this == node) {
      return true;
    }
    if (!(node instanceof Cell)) {
      return false;
    }
    final Cell that = (Cell) node;
    // Both sides are shorts widened to int, so a negative count such as -3 matches only -3.
    if (nettoAantal != that.getNettoAantal()) {
      return false;
    }
    // status goes through Objects.equal, so two null statuses count as equal.
    if (!Objects.equal(status, that.getStatus())) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    StringBuilder builder = StringUtils.newBuilder("QuarinixCelValue(nettoAantal=");
    // status is appended through String.valueOf, so a null status prints as "null".
    builder.append(nettoAantal).append(", status=").append(status);
    builder.append(")");
    return builder.toString();
  }

  @Override
  public CellStatus getStatus() {
    return status;
  }

  @Override
  public short getNettoAantal() {
    return nettoAantal;
  }
}
