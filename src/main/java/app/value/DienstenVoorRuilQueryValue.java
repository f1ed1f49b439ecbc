/*
 * Value node for a DienstenVoorRuilQuery with a max count and a van/tot range, set once by the
 * constructor and never changed. computeHashCode puts the DienstenVoorRuilQuery descriptor first.
 * A DienstenQueryValue with the same three values therefore builds a different array and may hash
 * differently.
 */
package app.value;

import model.DienstenVoorRuilQuery;
import model.DienstenVoorRuilQuerySink;
import model.RangeQuery;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import app.hash.HashSink;
import json.codec.StringUtils;
import com.google.common.base.Objects;

import java.util.Arrays;

import org.joda.time.DateTime;

public class DienstenVoorRuilQueryValue extends AbstractNode implements DienstenVoorRuilQuery {
	protected final int max;
	protected final DateTime endDate;
	protected final DateTime startDate;

	@Override
	public int computeHashCode() {
		return Arrays.hashCode(new Object[] {
				DienstenVoorRuilQuery.descriptor,
				max,
				startDate,
				endDate
		});
	}

	public DienstenVoorRuilQueryValue(int max, DateTime startDate, DateTime endDate) {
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
		return StringUtils.newBuilder("DienstenVoorRuilQueryValue(max=").append(max)
				.append(", van=").append(startDate)
				.append(", tot=").append(endDate)
				.append(")").toString();
	}

	@Override
	public NodeDescriptor<DienstenVoorRuilQuery> getDescriptor() {
		return DienstenVoorRuilQuery.descriptor;
	}

	/**
	 * Requires a DienstenVoorRuilQuerySink; any other sink fails the cast with ClassCastException.
	 */
	@Override
	public void hashInto(HashSink sink) {
		((DienstenVoorRuilQuerySink)sink).hashDienstenVoorRuilQuery(this);
	}

	@Override
	protected boolean deepEquals(AbstractNode other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof DienstenVoorRuilQuery)) {
			return false;
		}
		// The other node is read through RangeQuery, so equality rests only on max, van and tot.
		// For example, max 10 against max 20 returns false before any date is compared.
		RangeQuery dienstenVoorRuilQuery = (DienstenVoorRuilQuery)other;
		return
			(max == dienstenVoorRuilQuery.getMax()) &&
			Objects.equal(startDate, dienstenVoorRuilQuery.getVan()) &&
			Objects.equal(endDate, dienstenVoorRuilQuery.getTot());
	}
}
