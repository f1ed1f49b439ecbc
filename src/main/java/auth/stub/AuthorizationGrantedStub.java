/*
 * Wraps a ContentHash in a HashNode typed as AuthorizationGranted; it holds no passport, so
 * getPassport always throws UnsupportedOperationException.
 */
package auth.stub;

import app.hash.ContentHash;
import data.node.HashNode;
import messages.AuthorizationGranted;
import messages.Passport;

public class AuthorizationGrantedStub extends HashNode implements AuthorizationGranted {

	public AuthorizationGrantedStub(ContentHash hash) {
		super(hash);
	}

	@Override
	public Passport getPassport() {
		throw new UnsupportedOperationException("AuthorizationGranted>>getPassport");
	}

}
