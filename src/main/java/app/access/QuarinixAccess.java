/*
 * Holds only a content hash, which it passes to HashNode. Each of its three SterkteAccessBase
 * getters throws UnsupportedOperationException, tagged with the interface and method name, so none
 * of its data can be read through it.
 */
package app.access;

import model.CellList;
import model.SterkteAccessBase;
import data.node.HashNode;
import app.hash.ContentHash;

import java.util.List;

public class QuarinixAccess extends HashNode implements SterkteAccessBase {
	public QuarinixAccess(ContentHash hash) {
		super(hash);
	}

	@Override
	public int getMinutenInterval() {
		throw new UnsupportedOperationException("SterkteAccessBase>>getMinutenInterval");
	}

	@Override
	public int getMinutenOffset() {
		throw new UnsupportedOperationException("SterkteAccessBase>>getMinutenOffset");
	}

	@Override
	public List<CellList> getRows() {
		throw new UnsupportedOperationException("SterkteAccessBase>>getRows");
	}
}
