/*
 * Builds a query node from a ContentHash alone, passing it unchanged to HashNode.
 */
package app.access;

import data.node.HashNode;
import data.node.Node;
import app.hash.ContentHash;

/**
 * T appears only in the type signature. The node carries nothing beyond its content hash.
 */
public class ShiftQuery<T extends Node> extends HashNode implements model.ShiftQuery<T> {
	public ShiftQuery(ContentHash hash) {
		super(hash);
	}
}
