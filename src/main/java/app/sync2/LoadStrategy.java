/*
 * Lists the ways a node list can be sent; getWriteMode maps Embedded to 1, AtOnce to 2 and
 * Incremental to 3, so reordering the constants changes the modes.
 */
package app.sync2;

/**
 * How a node list goes over the wire; the write mode is the ordinal plus one.
 */
public enum LoadStrategy {
	/** every node with its nested nodes inline */
	Embedded,

	/** the whole graph, each distinct node once */
	AtOnce,

	/** only the given nodes, nested nodes by hash */
	Incremental;

	public String getName() {
		return name();
	}

	public int getWriteMode() {
		return ordinal() + 1;
	}
}
