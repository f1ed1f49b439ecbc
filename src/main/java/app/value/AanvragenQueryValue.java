/*
 * Immutable query holding a max count and a van/tot range. The three values feed computeHashCode
 * behind the AanvragenQuery descriptor, are compared in deepEquals through the RangeQuery getters,
 * and are printed by toString.
 */
package app.value;

import data.node.AbstractNode;
import data.node.NodeDescriptor;
import app.hash.HashSink;
import json.codec.StringUtils;
import com.google.common.base.Objects;
import model.RangeQuery;
import model.AanvragenQuery;
import model.AanvragenQuerySink;

import java.util.Arrays;

import org.joda.time.DateTime;

public class AanvragenQueryValue extends AbstractNode implements AanvragenQuery {
	/**
	 * No range check is made here, so zero or a negative number is stored unchanged.
	 */
	protected final int max;
	protected final DateTime startDate;
	protected final DateTime endDate;

	@Override
	public int computeHashCode() {
		// max is autoboxed to an Integer. For example, max 5 contributes
		// Integer.valueOf(5).hashCode(), which is 5, at its position in the array.
		return Arrays.hashCode(new Object[] {
				AanvragenQuery.descriptor,
				max,
				startDate,
				endDate
		});
	}

	public AanvragenQueryValue(int max, DateTime startDate, DateTime endDate) {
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
		return StringUtils.newBuilder("AanvragenQueryValue(max=").append(max)
				.append(", van=").append(startDate)
				.append(", tot=").append(endDate)
				.append(")").toString();
	}

	@Override
	public NodeDescriptor<AanvragenQuery> getDescriptor() {
		return AanvragenQuery.descriptor;
	}

	/**
	 * The sink must implement AanvragenQuerySink, or the cast throws ClassCastException.
	 */
	@Override
	public void hashInto(HashSink sink) {
		((AanvragenQuerySink)sink).hashAanvragenQuery(this);
	}

	@Override
	protected boolean deepEquals(AbstractNode other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof AanvragenQuery)) {
			return false;
		}
		// The other object is cast to AanvragenQuery but read as a RangeQuery, so only max, van and
		// tot are compared.
		RangeQuery aanvragenQuery = (AanvragenQuery)other;
		// max is a primitive int compared with ==, while the dates go through Objects.equal, so
		// two null bounds match.
		return
			(max == aanvragenQuery.getMax()) &&
			Objects.equal(startDate, aanvragenQuery.getVan()) &&
			Objects.equal(endDate, aanvragenQuery.getTot());
	}
}
