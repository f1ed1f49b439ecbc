/*
 * Wraps a list of SterkteDeelname entries as an immutable SterkteDeelnameAccessBase node. The
 * constructor stores a copied list, or null when null is passed. The list alone decides equality,
 * and the hash also includes the descriptor. toString returns fixed text.
 */
package app.value;

import model.SterkteDeelname;
import model.SterkteDeelnameAccessBase;
import model.SterkteDeelnameAccessBaseVisitor;
import com.google.common.base.Objects;
import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;

public class QuarinixDeelnameAccessBaseValue extends AbstractNode implements SterkteDeelnameAccessBase {

  protected final List<SterkteDeelname> deelnames;

  @Override
  public int computeHashCode() {
    return Arrays.hashCode(new Object[] { SterkteDeelnameAccessBase.descriptor, deelnames });
  }

  /**
   * A list that contains a null element makes ImmutableList.copyOf throw NullPointerException.
   */
  public QuarinixDeelnameAccessBaseValue(final List<SterkteDeelname> deelnames) {
    // A null list stays null. A non-null list is replaced by the result of ImmutableList.copyOf.
    this.deelnames = (deelnames == null) ? null : ImmutableList.copyOf(deelnames);
  }

  @Override
  public NodeDescriptor<SterkteDeelnameAccessBase> getDescriptor() {
    return SterkteDeelnameAccessBase.descriptor;
  }

  @Override
  public void hashInto(final HashSink hashSink) {
    ((SterkteDeelnameAccessBaseVisitor) hashSink).visit(this);
  }

  @Override
  protected boolean deepEquals(final AbstractNode node) {
    if (this == node) {
      return true;
    }
    if (!(node instanceof SterkteDeelnameAccessBase)) {
      return false;
    }
    final SterkteDeelnameAccessBase that = (SterkteDeelnameAccessBase) node;
    // List equality needs the same entries in the same order. For example, [a, b] against [b, a]
    // fails.
    if (!Objects.equal(deelnames, that.getDeelnames())) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    // None of deelnames appears in the text, so every instance prints the same string.
    return "QuarinixDeelnameAccessBaseValue()";
  }

  @Override
  public List<SterkteDeelname> getDeelnames() {
    return deelnames;
  }
}
