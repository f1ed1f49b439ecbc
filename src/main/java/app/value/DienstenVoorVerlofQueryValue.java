/*
 * Immutable DienstenVoorVerlofQuery holding a max count and a van/tot range. The constructor
 * stores the three values unchecked. computeHashCode, deepEquals and toString all use exactly
 * those three, with the DienstenVoorVerlofQuery descriptor at the front of the hash array.
 */
package app.value;

import model.DienstenVoorVerlofQuery;
import model.DienstenVoorVerlofQuerySink;
import model.RangeQuery;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import app.hash.HashSink;
import json.codec.StringUtils;
import com.google.common.base.Objects;

import java.util.Arrays;

import org.joda.time.DateTime;

public class DienstenVoorVerlofQueryValue extends AbstractNode implements DienstenVoorVerlofQuery {
	protected final int max;
	protected final DateTime endDate;
	protected final DateTime startDate;

	@Override
	public int computeHashCode() {
		// With max 0 and both dates null, the array still holds the descriptor and Integer 0, so
		// the result depends on the descriptor's hash alone.
		return Arrays.hashCode(new Object[] {
				DienstenVoorVerlofQuery.descriptor,
				max,
				startDate,
				endDate
		});
	}

	public DienstenVoorVerlofQueryValue(int max, DateTime startDate, DateTime endDate) {
		this.max = max;
		this.startDate = startDate;
		this.endDate = endDate;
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
	public String toString() {
		return StringUtils.newBuilder("DienstenVoorVerlofQueryValue(max=").append(max)
				.append(", van=").append(startDate)
				.append(", tot=").append(endDate)
				.append(")").toString();
	}

	@Override
	public NodeDescriptor<DienstenVoorVerlofQuery> getDescriptor() {
		return DienstenVoorVerlofQuery.descriptor;
	}

	/**
	 * Needs a DienstenVoorVerlofQuerySink, or the cast throws ClassCastException.
	 */
	@Override
	public void hashInto(HashSink sink) {
		((DienstenVoorVerlofQuerySink)sink).hashDienstenVoorVerlofQuery(this);
	}

	@Override
	protected boolean deepEquals(AbstractNode other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof DienstenVoorVerlofQuery)) {
			return false;
		}
		// The other node is read through RangeQuery, so only max, van and tot decide equality with
		// another DienstenVoorVerlofQuery.
		RangeQuery dienstenVoorVerlofQuery = (DienstenVoorVerlofQuery)other;
		return
			(max == dienstenVoorVerlofQuery.getMax()) &&
			Objects.equal(startDate, dienstenVoorVerlofQuery.getVan()) &&
			Objects.equal(endDate, dienstenVoorVerlofQuery.getTot());
	}
}
