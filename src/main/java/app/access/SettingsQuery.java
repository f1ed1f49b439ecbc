/*
 * A query node identified only by the ContentHash passed to HashNode, holding no other state.
 */
package app.access;

import data.node.HashNode;
import app.hash.ContentHash;

/**
 * Carries only the content hash handed to HashNode and adds no state of its own.
 */
public class SettingsQuery extends HashNode implements model.SettingsQuery {
	public SettingsQuery(ContentHash hash) {
		super(hash);
	}
}
