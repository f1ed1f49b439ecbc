/*
 * Immutable services query carrying a max count and a van/tot range. The hash, equality and
 * toString all use the same three values, and hashInto passes the node to a DienstenQuerySink.
 */
package app.value;

import model.DienstenQuery;
import model.DienstenQuerySink;
import model.RangeQuery;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import app.hash.HashSink;
import json.codec.StringUtils;
import com.google.common.base.Objects;

import java.util.Arrays;

import org.joda.time.DateTime;

public class DienstenQueryValue extends AbstractNode implements DienstenQuery {
	protected final int max;
	/**
	 * endDate is declared before startDate, but the hash array lists startDate first. The array
	 * order is what affects the result, not the order of these declarations.
	 */
	protected final DateTime endDate;
	protected final DateTime startDate;

	@Override
	public int computeHashCode() {
		return Arrays.hashCode(new Object[] {
				DienstenQuery.descriptor,
				max,
				startDate,
				endDate
		});
	}

	public DienstenQueryValue(int max, DateTime startDate, DateTime endDate) {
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
		return StringUtils.newBuilder("DienstenQueryValue(max=").append(max)
				.append(", van=").append(startDate)
				.append(", tot=").append(endDate)
				.append(")").toString();
	}

	@Override
	public NodeDescriptor<DienstenQuery> getDescriptor() {
		return DienstenQuery.descriptor;
	}

	@Override
	public void hashInto(HashSink sink) {
		((DienstenQuerySink)sink).hashDienstenQuery(this);
	}

	@Override
	protected boolean deepEquals(AbstractNode other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof DienstenQuery)) {
			return false;
		}
		// Only the RangeQuery getters are read, so max, van and tot are all that must match for
		// another DienstenQuery to be equal.
		RangeQuery dienstenQuery = (DienstenQuery)other;
		return
			(max == dienstenQuery.getMax()) &&
			Objects.equal(startDate, dienstenQuery.getVan()) &&
			Objects.equal(endDate, dienstenQuery.getTot());
	}
}
