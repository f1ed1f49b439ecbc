/*
 * Represents a SettingsQuery that has no fields. Every instance hashes the same, and every
 * instance equals any other SettingsQuery. hashInto requires the sink to be a
 * SettingsQueryVisitor.
 */
package app.value;

import model.SettingsQuery;
import model.SettingsQueryVisitor;
import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;

import java.util.Arrays;

public class SettingsQueryValue extends AbstractNode implements SettingsQuery {

  @Override
  public int computeHashCode() {
    // With a single element, Arrays.hashCode gives 31 + the descriptor hash, which is the same for
    // every instance.
    return Arrays.hashCode(new Object[] { SettingsQuery.descriptor });
  }

  public SettingsQueryValue() {
  }

  @Override
  public NodeDescriptor<SettingsQuery> getDescriptor() {
    return SettingsQuery.descriptor;
  }

  @Override
  public void hashInto(final HashSink hashSink) {
    ((SettingsQueryVisitor) hashSink).visit(this);
  }

  @Override
  protected boolean deepEquals(final AbstractNode node) {
    if (this == node) {
      return true;
    }
    if (!(node instanceof SettingsQuery)) {
      return false;
    }
    // There are no fields to compare, so any SettingsQuery object reaches this point and is equal.
    return true;
  }

  @Override
  public String toString() {
    return "SettingsQueryValue()";
  }
}
