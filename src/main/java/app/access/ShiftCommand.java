/*
 * A command node made from a ContentHash alone; HashNode keeps the hash and this class adds
 * nothing.
 */
package app.access;

import data.node.HashNode;
import app.hash.ContentHash;

/**
 * Carries only the content hash handed to HashNode and adds no state of its own.
 */
public class ShiftCommand extends HashNode implements model.ShiftCommand {
	public ShiftCommand(ContentHash hash) {
		super(hash);
	}
}
