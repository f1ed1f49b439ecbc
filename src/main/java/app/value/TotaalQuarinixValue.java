package app.value;

import model.Cell;
import model.TotaalQuarinixRow;
import model.TotaalQuarinixRowSink;
import com.google.common.collect.ImmutableList;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import app.hash.HashSink;
import json.codec.StringUtils;
import com.google.common.base.Objects;

import java.util.Arrays;
import java.util.List;

/**
 * TotaalQuarinixRow value whose hash and equality both cover the label and the cell list.
 */
public class TotaalQuarinixValue extends AbstractNode implements TotaalQuarinixRow {
	protected final String label;
	protected final List<Cell> rows;

	@Override
	public int computeHashCode() {
		// Mixing in the descriptor makes the hash depend on the record type as well as on label
		// and rows.
		return Arrays.hashCode(new Object[] {
				TotaalQuarinixRow.descriptor,
				label,
				rows
		});
	}

	public TotaalQuarinixValue(String label, List<Cell> rows) {
		this.label = label;
		// A null list stays null instead of being passed to ImmutableList.copyOf.
		this.rows = rows == null ? null : ImmutableList.copyOf(rows);
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public List<Cell> getCells() {
		return rows;
	}

	@Override
	public String toString() {
		// Only the label is printed; the cells are left out.
		return StringUtils.appendAll(StringUtils.newBuilder("TotaalQuarinixRowValue(label="), label, ")");
	}

	@Override
	public NodeDescriptor<TotaalQuarinixRow> getDescriptor() {
		return TotaalQuarinixRow.descriptor;
	}

	/**
	 * The sink must implement TotaalQuarinixRowSink; any other sink fails the cast with
	 * ClassCastException.
	 */
	@Override
	public void hashInto(HashSink sink) {
		((TotaalQuarinixRowSink)sink).hashTotaalQuarinixRow(this);
	}

	@Override
	protected boolean deepEquals(AbstractNode other) {
		if (this == other) {
			return true;
		}
		// Any TotaalQuarinixRow implementation can be equal to this one, because the comparison goes
		// through its getters.
		if (!(other instanceof TotaalQuarinixRow)) {
			return false;
		}
		TotaalQuarinixRow totaalQuarinixRow = (TotaalQuarinixRow)other;
		return
			Objects.equal(label, totaalQuarinixRow.getLabel()) &&
			Objects.equal(rows, totaalQuarinixRow.getCells());
	}
}
