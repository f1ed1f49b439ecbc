/*
 * Value node for a request category: a uid, a label and a KeyedList of subcategories. All three
 * fields feed computeHashCode together with the AanvraagCategorie descriptor, and deepEquals
 * compares them through the interface getters. The subcategory list's own equals and hashCode
 * therefore decide part of both results.
 */
package app.value;

import model.AanvraagCategorie;
import model.AanvraagCategorieSink;
import model.SubAanvraagCategorie;
import collect.immutable.KeyedList;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import app.hash.HashSink;
import json.codec.StringUtils;
import com.google.common.base.Objects;

import java.util.Arrays;

public class AanvraagCategorieValue extends AbstractNode implements AanvraagCategorie {
	protected final String uid;
	protected final String label;
	protected final KeyedList<SubAanvraagCategorie> subcategories;

	@Override
	public int computeHashCode() {
		return Arrays.hashCode(new Object[] {
				AanvraagCategorie.descriptor,
				uid,
				label,
				subcategories
		});
	}

	public AanvraagCategorieValue(String uid, String label, KeyedList<SubAanvraagCategorie> subcategories) {
		this.uid = uid;
		this.label = label;
		// The KeyedList is stored exactly as passed in. There is no null check and no
		// ImmutableList.copyOf step here.
		this.subcategories = subcategories;
	}

	@Override
	public String getUid() {
		return uid;
	}

	@Override
	public String getLabel() {
		return label;
	}

	/**
	 * Returns the same KeyedList instance the constructor received, so this node can change only
	 * as far as that list can.
	 */
	@Override
	public KeyedList<SubAanvraagCategorie> getSubcategorien() {
		return subcategories;
	}

	@Override
	public String toString() {
		return StringUtils.newBuilder("AanvraagCategorieValue(uid=").append(uid)
				.append(", label=").append(label)
				.append(", subcategorien=").append(subcategories)
				.append(")").toString();
	}

	@Override
	public NodeDescriptor<AanvraagCategorie> getDescriptor() {
		return AanvraagCategorie.descriptor;
	}

	/**
	 * The sink passed in must implement AanvraagCategorieSink, or the cast throws
	 * ClassCastException.
	 */
	@Override
	public void hashInto(HashSink sink) {
		((AanvraagCategorieSink)sink).hashAanvraagCategorie(this);
	}

	@Override
	protected boolean deepEquals(AbstractNode other) {
		if (this == other) {
			return true;
		}
		// Any AanvraagCategorie implementation, not only this class, can match when its uid, label
		// and subcategories are equal. Objects.equal treats two nulls as equal.
		if (!(other instanceof AanvraagCategorie)) {
			return false;
		}
		AanvraagCategorie aanvraagCategorie = (AanvraagCategorie)other;
		return
			Objects.equal(uid, aanvraagCategorie.getUid()) &&
			Objects.equal(label, aanvraagCategorie.getLabel()) &&
			Objects.equal(subcategories, aanvraagCategorie.getSubcategorien());
	}
}
