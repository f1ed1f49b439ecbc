/*
 * Types a ContentHash, kept by HashNode, as a RenewAuthorizationRequest; getOldPassport always
 * throws UnsupportedOperationException, so no passport can be read from it.
 */
package auth.stub;

import app.hash.ContentHash;
import data.node.HashNode;
import messages.Passport;
import messages.RenewAuthorizationRequest;

public class RenewAuthorizationRequestStub extends HashNode implements RenewAuthorizationRequest {

	public RenewAuthorizationRequestStub(ContentHash hash) {
		super(hash);
	}

	@Override
	public Passport getOldPassport() {
		throw new UnsupportedOperationException("RenewAuthorizationRequest>>getOldPassport");
	}

}
