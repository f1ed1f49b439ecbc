package app.access;

import model.ShiftCover;
import data.node.HashNode;
import data.node.Node;
import app.hash.ContentHash;

/**
 * T appears only in the type signature. The node carries nothing beyond its content hash.
 */
public class CelAccess<T extends Node> extends HashNode implements ShiftCover<T> {
	public CelAccess(ContentHash hash) {
		super(hash);
	}
}
