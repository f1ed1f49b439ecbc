/*
 * Types a ContentHash, kept by HashNode, as an AuthorizationPending with no other state.
 */
package auth.stub;

import app.hash.ContentHash;
import data.node.HashNode;
import messages.AuthorizationPending;

public class AuthorizationPendingStub extends HashNode implements AuthorizationPending {

	public AuthorizationPendingStub(ContentHash hash) {
		super(hash);
	}

}
