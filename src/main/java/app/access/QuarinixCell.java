package app.access;

import model.Cell;
import model.CellStatus;
import data.node.HashNode;
import app.hash.ContentHash;

/**
 * Hash-only cell. Both getters throw, and their messages are tagged "QuarinixCel" rather than the
 * class name.
 */
public class QuarinixCell extends HashNode implements Cell {
	public QuarinixCell(ContentHash hash) {
		super(hash);
	}

	@Override
	public short getNettoAantal() {
		throw new UnsupportedOperationException("QuarinixCel>>getNettoAantal");
	}

	@Override
	public CellStatus getStatus() {
		throw new UnsupportedOperationException("QuarinixCel>>getStatus");
	}
}
