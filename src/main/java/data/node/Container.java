/*
 * Single-method contract, implemented here by Address and Dienst.
 */
package data.node;

/**
 * An item of a keyed list; the key is its uid.
 */
public interface Container {
	String getUid();
}
