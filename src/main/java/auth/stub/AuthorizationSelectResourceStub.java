/*
 * Types a ContentHash, kept by HashNode, as an AuthorizationSelectResource; getResourceIds always
 * throws UnsupportedOperationException, so no id list can be read from it.
 */
package auth.stub;

import app.hash.ContentHash;
import data.node.HashNode;
import messages.AuthorizationSelectResource;

import java.util.List;

public class AuthorizationSelectResourceStub extends HashNode implements AuthorizationSelectResource {

	public AuthorizationSelectResourceStub(ContentHash hash) {
		super(hash);
	}

	@Override
	public List<String> getResourceIds() {
		throw new UnsupportedOperationException("AuthorizationSelectResource>>getResourceIds");
	}

}
