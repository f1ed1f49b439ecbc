/*
 * Types a ContentHash, kept by HashNode, as a CredentialsMessage without any field values. All six
 * getters throw UnsupportedOperationException.
 */
package auth.stub;

import app.hash.ContentHash;
import data.node.HashNode;
import messages.CredentialsMessage;

public class UsernamePasswordAuthorizationRequestStub extends HashNode implements CredentialsMessage {

	public UsernamePasswordAuthorizationRequestStub(ContentHash hash) {
		super(hash);
	}

	@Override
	public String getPassword() {
		// The messages here name UsernamePasswordAuthorizationRequest rather than
		// CredentialsMessage, the interface actually implemented, so stack traces show that name.
		throw new UnsupportedOperationException("UsernamePasswordAuthorizationRequest>>getPassword");
	}

	@Override
	public String getUsername() {
		throw new UnsupportedOperationException("UsernamePasswordAuthorizationRequest>>getUsername");
	}

	@Override
	public String getServiceId() {
		throw new UnsupportedOperationException("UsernamePasswordAuthorizationRequest>>getServiceId");
	}

	@Override
	public String getResourceId() {
		throw new UnsupportedOperationException("UsernamePasswordAuthorizationRequest>>getResourceId");
	}

	@Override
	public String getClientId() {
		throw new UnsupportedOperationException("UsernamePasswordAuthorizationRequest>>getClientId");
	}

	@Override
	public String getLanguage() {
		// getLanguage throws as well, although the matching value class stores a language.
		throw new UnsupportedOperationException("UsernamePasswordAuthorizationRequest>>getLanguage");
	}

}
