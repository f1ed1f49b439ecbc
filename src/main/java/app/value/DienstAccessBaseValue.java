/*
 * Wraps a KeyedList of Dienst entries as a DienstAccessBase node. The list is the only state:
 * computeHashCode combines it with the interface descriptor, deepEquals compares it through
 * getDiensten, and toString prints it.
 */
package app.value;

import model.Dienst;
import model.DienstAccessBase;
import model.DienstAccessBaseSink;
import collect.immutable.KeyedList;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import app.hash.HashSink;
import json.codec.StringUtils;
import com.google.common.base.Objects;

import java.util.Arrays;

public class DienstAccessBaseValue extends AbstractNode implements DienstAccessBase {
	protected final KeyedList<Dienst> diensten;

	@Override
	public int computeHashCode() {
		return Arrays.hashCode(new Object[] {
				DienstAccessBase.descriptor,
				diensten
		});
	}

	public DienstAccessBaseValue(KeyedList<Dienst> diensten) {
		// The list reference is kept as passed, null included, with no ImmutableList step such as
		// the List fields in the other value classes get.
		this.diensten = diensten;
	}

	@Override
	public KeyedList<Dienst> getDiensten() {
		return diensten;
	}

	@Override
	public String toString() {
		return StringUtils.newBuilder("DienstAccessBaseValue(diensten=").append(diensten)
				.append(")").toString();
	}

	@Override
	public NodeDescriptor<DienstAccessBase> getDescriptor() {
		return DienstAccessBase.descriptor;
	}

	/**
	 * Requires a DienstAccessBaseSink; any other HashSink fails the cast.
	 */
	@Override
	public void hashInto(HashSink sink) {
		((DienstAccessBaseSink)sink).hashDienstAccessBase(this);
	}

	@Override
	protected boolean deepEquals(AbstractNode other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof DienstAccessBase)) {
			return false;
		}
		DienstAccessBase dienstAccessBase = (DienstAccessBase)other;
		return
			Objects.equal(diensten, dienstAccessBase.getDiensten());
	}
}
