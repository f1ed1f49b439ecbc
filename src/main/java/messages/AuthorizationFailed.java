/*
 * Base of the Granted, Rejected and SelectResource node types; it declares only a descriptor
 * constant.
 */
package messages;

import app.auth.codec.ResourceDescriptor;

import data.node.Node;

public interface AuthorizationFailed extends Node {
	/**
	 * Looked up reflectively by name, so the field must stay named descriptor.
	 */
	public static final ResourceDescriptor descriptor = ResourceDescriptor.getInstance();
}
