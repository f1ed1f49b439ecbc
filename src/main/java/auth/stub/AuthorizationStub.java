/*
 * Types a ContentHash, kept by HashNode, as an Authorization without any field values. Each of its
 * seven getters throws UnsupportedOperationException with a message of the form
 * Authorization>>method, so only what HashNode offers is usable.
 */
package auth.stub;

import app.hash.ContentHash;
import data.node.HashNode;
import messages.Authorization;

public class AuthorizationStub extends HashNode implements Authorization {

	public AuthorizationStub(ContentHash hash) {
		super(hash);
	}

	@Override
	public String getHmac() {
		throw new UnsupportedOperationException("Authorization>>getHmac");
	}

	@Override
	public String getAuthorizationId() {
		throw new UnsupportedOperationException("Authorization>>getAuthorizationId");
	}

	@Override
	public String getServiceId() {
		throw new UnsupportedOperationException("Authorization>>getServiceId");
	}

	@Override
	public String getResourceId() {
		throw new UnsupportedOperationException("Authorization>>getResourceId");
	}

	@Override
	public String getLoginUid() {
		throw new UnsupportedOperationException("Authorization>>getLoginUid");
	}

	@Override
	public String getClientId() {
		throw new UnsupportedOperationException("Authorization>>getClientId");
	}

	/**
	 * Being a primitive long, expires has no null to return, so this getter throws like the string
	 * getters.
	 */
	@Override
	public long getExpires() {
		throw new UnsupportedOperationException("Authorization>>getExpires");
	}

}
