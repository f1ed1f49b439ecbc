/*
 * Immutable request node whose six constructor arguments map one to one onto its fields; startDate
 * and endDate are what the interface exposes as getVan and getTot. computeHashCode prefixes the
 * values with the Aanvraag descriptor, deepEquals checks them through the Aanvraag getters, and
 * toString lists the same six.
 */
package app.value;

import model.Aanvraag;
import model.AanvraagSink;
import model.Status;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import app.hash.HashSink;
import json.codec.StringUtils;
import com.google.common.base.Objects;

import java.util.Arrays;

import org.joda.time.DateTime;

/**
 * A single request exposed as Aanvraag: uid, status, a van/tot range, type and label. Every
 * field counts in the hash and in equality.
 */
public class AanvraagValue extends AbstractNode implements Aanvraag {
	protected final String uid;
	protected final Status status;
	/**
	 * The constructor makes no ordering check between startDate and endDate; any pair, including
	 * nulls, is stored as given.
	 */
	protected final DateTime startDate;
	protected final DateTime endDate;
	protected final String type;
	protected final String label;

	@Override
	public int computeHashCode() {
		// The array order is descriptor, uid, status, startDate, endDate, type, label. A null
		// element contributes 0 at its own position, so nulls in different fields still give
		// different results.
		return Arrays.hashCode(new Object[] {
				Aanvraag.descriptor,
				uid,
				status,
				startDate,
				endDate,
				type,
				label
		});
	}

	public AanvraagValue(String uid, Status status, DateTime startDate, DateTime endDate, String type, String label) {
		this.uid = uid;
		this.status = status;
		this.startDate = startDate;
		this.endDate = endDate;
		this.type = type;
		this.label = label;
	}

	@Override
	public String getUid() {
		return uid;
	}

	@Override
	public Status getStatus() {
		return status;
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
	public String getType() {
		return type;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public String toString() {
		return StringUtils.appendAll(StringUtils.newBuilder("AanvraagValue(uid=").append(uid)
				.append(", status=").append(status)
				.append(", van=").append(startDate)
				.append(", tot=").append(endDate)
				.append(", type=").append(type)
				.append(", label="), label, ")");
	}

	@Override
	public NodeDescriptor<Aanvraag> getDescriptor() {
		return Aanvraag.descriptor;
	}

	/**
	 * The sink must implement AanvraagSink, or the cast throws ClassCastException.
	 */
	@Override
	public void hashInto(HashSink sink) {
		((AanvraagSink)sink).hashAanvraag(this);
	}

	@Override
	protected boolean deepEquals(AbstractNode other) {
		if (this == other) {
			return true;
		}
		// Matching is by interface, so another Aanvraag implementation with the same six values
		// compares equal. Each field goes through Objects.equal, which accepts nulls on either
		// side.
		if (!(other instanceof Aanvraag)) {
			return false;
		}
		Aanvraag aanvraag = (Aanvraag)other;
		return
			Objects.equal(uid, aanvraag.getUid()) &&
			Objects.equal(status, aanvraag.getStatus()) &&
			Objects.equal(startDate, aanvraag.getVan()) &&
			Objects.equal(endDate, aanvraag.getTot()) &&
			Objects.equal(type, aanvraag.getType()) &&
			Objects.equal(label, aanvraag.getLabel());
	}
}
