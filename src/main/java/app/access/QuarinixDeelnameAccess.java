/*
 * Hash-only SterkteDeelnameAccessBase: the ContentHash is handed to HashNode, and getDeelnames
 * always throws UnsupportedOperationException, so the participant list can't be read from this
 * object.
 */
package app.access;

import model.SterkteDeelname;
import model.SterkteDeelnameAccessBase;
import data.node.HashNode;
import app.hash.ContentHash;

import java.util.List;

public class QuarinixDeelnameAccess extends HashNode implements SterkteDeelnameAccessBase {
	public QuarinixDeelnameAccess(ContentHash hash) {
		super(hash);
	}

	@Override
	public List<SterkteDeelname> getDeelnames() {
		throw new UnsupportedOperationException("SterkteDeelnameAccessBase>>getDeelnames");
	}
}
