package app.access;

import app.model.Cell;
import app.model.CelStatus;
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
	public CelStatus getStatus() {
		throw new UnsupportedOperationException("QuarinixCel>>getStatus");
	}
}
