package app.access;

import model.SettingsQuery;
import data.node.HashNode;
import app.hash.ContentHash;

/**
 * Carries only the content hash handed to HashNode and adds no state of its own.
 */
public class RuilAccess extends HashNode implements SettingsQuery {
	public RuilAccess(ContentHash hash) {
		super(hash);
	}
}
