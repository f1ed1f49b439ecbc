package app.value;

import data.node.AbstractNode;
import data.node.NodeDescriptor;
import app.hash.HashSink;
import json.codec.StringUtils;
import com.google.common.base.Objects;
import model.RangeQuery;
import model.SummaryRecord;
import model.SummaryRecordSink;

import java.util.Arrays;

import org.joda.time.DateTime;

/**
 * Query value holding max and a van/tot range. All three take part in the hash and equality.
 */
public class AanvragenQueryValue extends AbstractNode implements SummaryRecord {
	protected final int max;
	protected final DateTime startDate;
	protected final DateTime endDate;

	@Override
	public int computeHashCode() {
		// max is boxed and adds its int value to the hash; for example 50 contributes 50 at its
		// slot.
		return Arrays.hashCode(new Object[] {
				SummaryRecord.descriptor,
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
	public NodeDescriptor<SummaryRecord> getDescriptor() {
		return SummaryRecord.descriptor;
	}

	/**
	 * The sink must implement SummaryRecordSink, or the cast throws ClassCastException.
	 */
	@Override
	public void hashInto(HashSink sink) {
		((SummaryRecordSink)sink).hashSummaryRecord(this);
	}

	@Override
	protected boolean deepEquals(AbstractNode other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof SummaryRecord)) {
			return false;
		}
		// The other object is cast to SummaryRecord but read as a RangeQuery, so only max, van and
		// tot are compared.
		RangeQuery aanvragenQuery = (SummaryRecord)other;
		return
			(max == aanvragenQuery.getMax()) &&
			Objects.equal(startDate, aanvragenQuery.getVan()) &&
			Objects.equal(endDate, aanvragenQuery.getTot());
	}
}
