package app.access;

import model.ShiftSwap;
import data.node.HashNode;
import app.hash.ContentHash;

/**
 * Carries only the content hash handed to HashNode and adds no state of its own.
 */
public class LocatieAccess extends HashNode implements ShiftSwap {
	public LocatieAccess(ContentHash hash) {
		super(hash);
	}
}
