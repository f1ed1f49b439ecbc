/*
 * Gives an AuthorizationFailed message type backed only by a ContentHash held in HashNode.
 */
package auth.stub;

import app.hash.ContentHash;
import data.node.HashNode;
import messages.AuthorizationFailed;

public class AuthorizationFailedStub extends HashNode implements AuthorizationFailed {

	public AuthorizationFailedStub(ContentHash hash) {
		super(hash);
	}

}
