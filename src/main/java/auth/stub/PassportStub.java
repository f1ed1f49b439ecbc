/*
 * Types a ContentHash, kept by HashNode, as a Passport without any field values. All six getters,
 * the list getter and the two long getters included, throw UnsupportedOperationException with a
 * message naming Passport and the method.
 */
package auth.stub;

import app.hash.ContentHash;
import data.node.HashNode;
import messages.Authorization;
import messages.Passport;

import java.util.List;

public class PassportStub extends HashNode implements Passport {

	public PassportStub(ContentHash hash) {
		super(hash);
	}

	/**
	 * No list is returned, not even an empty one, so a caller iterating authorizations gets the
	 * exception instead.
	 */
	@Override
	public List<Authorization> getAuthorizations() {
		throw new UnsupportedOperationException("Passport>>getAuthorizations");
	}

	@Override
	public long getIssued() {
		throw new UnsupportedOperationException("Passport>>getIssued");
	}

	@Override
	public String getServiceId() {
		throw new UnsupportedOperationException("Passport>>getServiceId");
	}

	@Override
	public String getResourceId() {
		throw new UnsupportedOperationException("Passport>>getResourceId");
	}

	@Override
	public String getLoginUid() {
		throw new UnsupportedOperationException("Passport>>getLoginUid");
	}

	@Override
	public long getExpires() {
		throw new UnsupportedOperationException("Passport>>getExpires");
	}

}
