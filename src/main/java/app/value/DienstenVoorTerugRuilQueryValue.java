/*
 * Query value holding a max count, a van/tot range and an aanstellingUid. Unlike the other range
 * queries, all four values take part. computeHashCode lists them after the
 * DienstenVoorTerugRuilQuery descriptor, deepEquals compares each one through the interface
 * getters, and toString prints them.
 */
package app.value;

import model.DienstenVoorTerugRuilQuery;
import model.DienstenVoorTerugRuilQuerySink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import app.hash.HashSink;
import json.codec.StringUtils;
import com.google.common.base.Objects;

import java.util.Arrays;

import org.joda.time.DateTime;

public class DienstenVoorTerugRuilQueryValue extends AbstractNode implements DienstenVoorTerugRuilQuery {
	protected final int max;
	protected final DateTime endDate;
	protected final DateTime startDate;
	/**
	 * Exposed as getAanstellingUID and stored as given, with null allowed.
	 */
	protected final String aanstellingUid;

	@Override
	public int computeHashCode() {
		// aanstellingUid is the last array element, so two queries that differ only in uid usually
		// get different hash values.
		return Arrays.hashCode(new Object[] {
				DienstenVoorTerugRuilQuery.descriptor,
				max,
				startDate,
				endDate,
				aanstellingUid
		});
	}

	public DienstenVoorTerugRuilQueryValue(int max, DateTime startDate, DateTime endDate, String aanstellingUid) {
		this.max = max;
		this.startDate = startDate;
		this.endDate = endDate;
		this.aanstellingUid = aanstellingUid;
	}

	@Override
	public int getMax() {
		return max;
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
	public String getAanstellingUID() {
		return aanstellingUid;
	}

	@Override
	public String toString() {
		return StringUtils.appendAll(StringUtils.newBuilder("DienstenVoorTerugRuilQueryValue(max=").append(max)
				.append(", van=").append(startDate)
				.append(", tot=").append(endDate)
				.append(", aanstellingUID="), aanstellingUid, ")");
	}

	@Override
	public NodeDescriptor<DienstenVoorTerugRuilQuery> getDescriptor() {
		return DienstenVoorTerugRuilQuery.descriptor;
	}

	/**
	 * Requires a DienstenVoorTerugRuilQuerySink; any other HashSink fails the cast.
	 */
	@Override
	public void hashInto(HashSink sink) {
		((DienstenVoorTerugRuilQuerySink)sink).hashDienstenVoorTerugRuilQuery(this);
	}

	@Override
	protected boolean deepEquals(AbstractNode other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof DienstenVoorTerugRuilQuery)) {
			return false;
		}
		// The cast is to the full interface rather than RangeQuery because getAanstellingUID is
		// needed. Two queries with the same max and range but different uids are unequal.
		DienstenVoorTerugRuilQuery dienstenVoorTerugRuilQuery = (DienstenVoorTerugRuilQuery)other;
		return
			(max == dienstenVoorTerugRuilQuery.getMax()) &&
			Objects.equal(startDate, dienstenVoorTerugRuilQuery.getVan()) &&
			Objects.equal(endDate, dienstenVoorTerugRuilQuery.getTot()) &&
			Objects.equal(aanstellingUid, dienstenVoorTerugRuilQuery.getAanstellingUID());
	}
}
