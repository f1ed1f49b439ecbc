/*
 * Immutable command holding a category uid, a subcategory uid and a van/tot range. The constructor
 * copies its four arguments into fields unchecked and the getters return them unchanged.
 * computeHashCode hashes the four behind the VerlofAanvraagCommand descriptor, and deepEquals
 * compares them through the interface getters.
 */
package app.value;

import model.VerlofAanvraagCommand;
import model.VerlofAanvraagCommandSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import app.hash.HashSink;
import json.codec.StringUtils;
import com.google.common.base.Objects;

import java.util.Arrays;

import org.joda.time.DateTime;

/**
 * Leave-request command exposed as a VerlofAanvraagCommand. Category uid, subcategory uid, van and tot
 * all take part in the hash and in equality.
 */
public class VerlofAanvraagCommandValue extends AbstractNode implements VerlofAanvraagCommand {
	protected final String categoryUid;
	protected final String subcategoryUid;
	protected final DateTime startDate;
	protected final DateTime endDate;

	@Override
	public int computeHashCode() {
		return Arrays.hashCode(new Object[] {
				VerlofAanvraagCommand.descriptor,
				categoryUid,
				subcategoryUid,
				startDate,
				endDate
		});
	}

	/**
	 * The parameters are spelled categoryUID and subcategoryUID but are stored in categoryUid and
	 * subcategoryUid. Nothing here ties subcategoryUid to categoryUid.
	 */
	public VerlofAanvraagCommandValue(String categoryUID, String subcategoryUID, DateTime startDate, DateTime endDate) {
		this.categoryUid = categoryUID;
		this.subcategoryUid = subcategoryUID;
		this.startDate = startDate;
		this.endDate = endDate;
	}

	@Override
	public String getCategoryUid() {
		return categoryUid;
	}

	@Override
	public String getSubcategoryUid() {
		return subcategoryUid;
	}

	@Override
	public DateTime getVan() {
		return startDate;
	}

	@Override
	public String toString() {
		// Prints all four values in the same order as the hash array.
		return StringUtils.newBuilder("VerlofAanvraagCommandValue(categoryUid=").append(categoryUid)
				.append(", subcategoryUid=").append(subcategoryUid)
				.append(", van=").append(startDate)
				.append(", tot=").append(endDate)
				.append(")").toString();
	}

	/**
	 * getTot sits after toString but works like the other getters, returning endDate as stored.
	 */
	@Override
	public DateTime getTot() {
		return endDate;
	}

	@Override
	public NodeDescriptor<VerlofAanvraagCommand> getDescriptor() {
		return VerlofAanvraagCommand.descriptor;
	}

	/**
	 * The sink must implement VerlofAanvraagCommandSink, or the cast throws ClassCastException.
	 */
	@Override
	public void hashInto(HashSink sink) {
		((VerlofAanvraagCommandSink)sink).hashVerlofAanvraagCommand(this);
	}

	@Override
	protected boolean deepEquals(AbstractNode other) {
		if (this == other) {
			return true;
		}
		// The instanceof test is on the interface, so any VerlofAanvraagCommand with the same four
		// values matches. Objects.equal counts two nulls as equal.
		if (!(other instanceof VerlofAanvraagCommand)) {
			return false;
		}
		VerlofAanvraagCommand verlofAanvraagCommand = (VerlofAanvraagCommand)other;
		return
			Objects.equal(categoryUid, verlofAanvraagCommand.getCategoryUid()) &&
			Objects.equal(subcategoryUid, verlofAanvraagCommand.getSubcategoryUid()) &&
			Objects.equal(startDate, verlofAanvraagCommand.getVan()) &&
			Objects.equal(endDate, verlofAanvraagCommand.getTot());
	}
}
