package app.access;

import app.model.LocatieAccessBase;
import data.node.HashNode;
import app.hash.ContentHash;

/**
 * Carries only the content hash handed to HashNode and adds no state of its own.
 */
public class LocatieAccess extends HashNode implements LocatieAccessBase {
	public LocatieAccess(ContentHash hash) {
		super(hash);
	}
}
