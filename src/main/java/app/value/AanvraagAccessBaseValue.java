/*
 * Immutable value form of AanvraagAccessBase, holding a list of requests and a minutes count. The
 * constructor freezes the list, computeHashCode mixes both fields with the interface descriptor,
 * and deepEquals compares the same two fields through the AanvraagAccessBase getters. hashInto
 * hands the node to a type-specific sink.
 */
package app.value;

import model.AanvraagAccessBase;
import model.AanvraagAccessBaseSink;
import model.Aanvraag;
import com.google.common.collect.ImmutableList;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import app.hash.HashSink;
import json.codec.StringUtils;
import com.google.common.base.Objects;

import java.util.Arrays;
import java.util.List;

public class AanvraagAccessBaseValue extends AbstractNode implements AanvraagAccessBase {
	protected final List<Aanvraag> aanvragen;
	protected final int minutesLeft;

	@Override
	public int computeHashCode() {
		return Arrays.hashCode(new Object[] {
				AanvraagAccessBase.descriptor,
				aanvragen,
				minutesLeft
		});
	}

	public AanvraagAccessBaseValue(List<Aanvraag> aanvragen, int minutesLeft) {
		// A null list stays null. Any other list is copied by Guava into an ImmutableList, which
		// rejects null elements with NullPointerException and makes getAanvragen's result
		// unmodifiable.
		this.aanvragen = aanvragen == null ? null : ImmutableList.copyOf(aanvragen);
		this.minutesLeft = minutesLeft;
	}

	@Override
	public List<Aanvraag> getAanvragen() {
		return aanvragen;
	}

	@Override
	public int getMinutesLeft() {
		return minutesLeft;
	}

	@Override
	public String toString() {
		// Only minutesLeft is printed; the request list is left out of the text.
		return StringUtils.newBuilder("AanvraagAccessBaseValue(minutesLeft=").append(minutesLeft)
				.append(")").toString();
	}

	@Override
	public NodeDescriptor<AanvraagAccessBase> getDescriptor() {
		return AanvraagAccessBase.descriptor;
	}

	@Override
	public void hashInto(HashSink sink) {
		((AanvraagAccessBaseSink)sink).hashAanvraagAccessBase(this);
	}

	@Override
	protected boolean deepEquals(AbstractNode other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof AanvraagAccessBase)) {
			return false;
		}
		AanvraagAccessBase aanvraagAccessBase = (AanvraagAccessBase)other;
		return
			Objects.equal(aanvragen, aanvraagAccessBase.getAanvragen()) &&
			(minutesLeft == aanvraagAccessBase.getMinutesLeft());
	}
}
