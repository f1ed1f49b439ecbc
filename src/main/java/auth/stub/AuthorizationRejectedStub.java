/*
 * Types a ContentHash, kept by HashNode, as an AuthorizationRejected; getReason always throws
 * UnsupportedOperationException rather than return a reason.
 */
package auth.stub;

import app.hash.ContentHash;
import data.node.HashNode;
import messages.AuthorizationRejected;

public class AuthorizationRejectedStub extends HashNode implements AuthorizationRejected {

	public AuthorizationRejectedStub(ContentHash hash) {
		super(hash);
	}

	@Override
	public String getReason() {
		throw new UnsupportedOperationException("AuthorizationRejected>>getReason");
	}

}
