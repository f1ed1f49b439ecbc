/*
 * Immutable Dienst record made of uid, van/tot, locatie, soort, soortBeknopt, taak and two
 * mutation fields. Each of the nine constructor arguments maps onto one of nine fields. All nine
 * feed computeHashCode with the Dienst descriptor, and all nine are compared in deepEquals through
 * the Dienst getters. toString prints every field except the mutatieInfo list.
 */
package app.value;

import model.Dienst;
import model.DienstSink;
import model.Locatie;
import com.google.common.collect.ImmutableList;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import app.hash.HashSink;
import json.codec.StringUtils;
import com.google.common.base.Objects;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

public class DienstValue extends AbstractNode implements Dienst {
	protected final String uid;
	protected final DateTime startDate;
	protected final DateTime endDate;
	protected final Locatie locatie;
	protected final String soort;
	protected final String soortBeknopt;
	protected final String taak;
	/**
	 * Change lines returned by getMutaties; the constructor freezes this list.
	 */
	protected final List<String> mutatieInfo;
	/**
	 * Filled from the constructor argument mutatieInfoBeknopt and returned by
	 * getMutatieInfoBeknopt, even though the field has a different name.
	 */
	protected final String mutatieInfoShort;

	@Override
	public int computeHashCode() {
		return Arrays.hashCode(new Object[] {
				Dienst.descriptor,
				uid,
				startDate,
				endDate,
				locatie,
				soort,
				soortBeknopt,
				taak,
				mutatieInfo,
				mutatieInfoShort
		});
	}

	public DienstValue(String uid, DateTime startDate, DateTime endDate, Locatie locatie, String soort, String soortBeknopt, String taak, List<String> mutatieInfo, String mutatieInfoBeknopt) {
		this.uid = uid;
		this.startDate = startDate;
		this.endDate = endDate;
		// Locatie is stored by reference, so its own equals and hashCode decide how it counts in
		// deepEquals and computeHashCode.
		this.locatie = locatie;
		this.soort = soort;
		this.soortBeknopt = soortBeknopt;
		this.taak = taak;
		// A null list stays null. Any other list becomes a Guava ImmutableList, which throws
		// NullPointerException if an element is null and cannot be modified through getMutaties.
		this.mutatieInfo = mutatieInfo == null ? null : ImmutableList.copyOf(mutatieInfo);
		this.mutatieInfoShort = mutatieInfoBeknopt;
	}

	@Override
	public String getUid() {
		return uid;
	}

	@Override
	public DateTime getVan() {
		return startDate;
	}

	@Override
	public DateTime getTot() {
		return endDate;
	}

	@Override
	public Locatie getLocatie() {
		return locatie;
	}

	@Override
	public String getSoort() {
		return soort;
	}

	@Override
	public String getSoortBeknopt() {
		return soortBeknopt;
	}

	@Override
	public String getTaak() {
		return taak;
	}

	@Override
	public List<String> getMutaties() {
		return mutatieInfo;
	}

	@Override
	public String getMutatieInfoBeknopt() {
		return mutatieInfoShort;
	}

	@Override
	public String toString() {
		return StringUtils.appendAll(StringUtils.newBuilder("DienstValue(uid=").append(uid)
				.append(", van=").append(startDate)
				.append(", tot=").append(endDate)
				.append(", locatie=").append(locatie)
				.append(", soort=").append(soort)
				.append(", soortBeknopt=").append(soortBeknopt)
				.append(", taak=").append(taak)
				.append(", mutatieInfoBeknopt="), mutatieInfoShort, ")");
	}

	@Override
	public NodeDescriptor<Dienst> getDescriptor() {
		return Dienst.descriptor;
	}

	@Override
	public void hashInto(HashSink sink) {
		((DienstSink)sink).hashDienst(this);
	}

	@Override
	protected boolean deepEquals(AbstractNode other) {
		if (this == other) {
			return true;
		}
		// The check is on the Dienst interface, so another Dienst implementation with equal values
		// for all nine getters compares equal. mutatieInfo is compared as a List, so element order
		// matters.
		if (!(other instanceof Dienst)) {
			return false;
		}
		Dienst dienst = (Dienst)other;
		return
			Objects.equal(uid, dienst.getUid()) &&
			Objects.equal(startDate, dienst.getVan()) &&
			Objects.equal(endDate, dienst.getTot()) &&
			Objects.equal(locatie, dienst.getLocatie()) &&
			Objects.equal(soort, dienst.getSoort()) &&
			Objects.equal(soortBeknopt, dienst.getSoortBeknopt()) &&
			Objects.equal(taak, dienst.getTaak()) &&
			Objects.equal(mutatieInfo, dienst.getMutaties()) &&
			Objects.equal(mutatieInfoShort, dienst.getMutatieInfoBeknopt());
	}
}
