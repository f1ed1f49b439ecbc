/*
 * Wraps one KeyedList of Address entries as an immutable PersoonAccessBase node. The list is the
 * only field, so it alone decides equality, and the hash also includes the descriptor. hashInto
 * hands the node to a sink that must be a PersoonAccessBaseVisitor.
 */
package app.value;

import model.Address;
import model.PersoonAccessBase;
import model.PersoonAccessBaseVisitor;
import com.google.common.base.Objects;
import app.hash.HashSink;
import collect.immutable.KeyedList;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import json.codec.StringUtils;

import java.util.Arrays;

public class PersoonAccessBaseValue extends AbstractNode implements PersoonAccessBase {

  protected final KeyedList<Address> personen;

  @Override
  public int computeHashCode() {
    // The hash relies on KeyedList's own hashCode, and a null list contributes 0.
    return Arrays.hashCode(new Object[] { PersoonAccessBase.descriptor, personen });
  }

  public PersoonAccessBaseValue(final KeyedList<Address> personen) {
    // The list is kept as passed in. Unlike the List fields of the Quarinix values, it does not go
    // through ImmutableList.copyOf.
    this.personen = personen;
  }

  @Override
  public NodeDescriptor<PersoonAccessBase> getDescriptor() {
    return PersoonAccessBase.descriptor;
  }

  @Override
  public void hashInto(final HashSink hashSink) {
    ((PersoonAccessBaseVisitor) hashSink).visit(this);
  }

  @Override
  protected boolean deepEquals(final AbstractNode node) {
    if (this == node) {
      return true;
    }
    if (!(node instanceof PersoonAccessBase)) {
      return false;
    }
    final PersoonAccessBase that = (PersoonAccessBase) node;
    // Equality is left to KeyedList.equals through Objects.equal. Two null lists match, and a null
    // list against a non-null one fails.
    if (!Objects.equal(personen, that.getPersonen())) {
      return false;
    }
    return true;
  }

  @Override
  public KeyedList<Address> getPersonen() {
    return personen;
  }

  @Override
  public String toString() {
    StringBuilder builder = StringUtils.newBuilder("PersoonAccessBaseValue(personen=");
    // StringBuilder.append(Object) goes through String.valueOf, so a null list prints as "null"
    // rather than throwing.
    builder.append(personen);
    builder.append(")");
    return builder.toString();
  }
}
