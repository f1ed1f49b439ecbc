/*
 * String field codec for CredentialsMessage nodes, with variant picking the getter: 0 clientId, 1
 * language, 2 password, 3 resourceId, 4 serviceId, and any other value username.
 */
package app.auth.codec;

import data.node.Node;
import messages.CredentialsMessage;
import valuetypes.PrimitiveType;

class ServiceStringField extends PrimitiveType {

	// Selects which Credentials property this field reads.
	public final int variant;
	
	/**
	 * Only a CredentialsType can own it, and owner and tag are not stored.
	 */
	public ServiceStringField(CredentialsType owner, String name, short tag, int kind) {
		// Only name and variant are kept; the owner parameter limits which type can construct it.
		super(name, 4);
		this.variant = kind;
	}

	@Override
	public Object extract(Node node) {
		// All branches call describeFor; the switch there is what selects the getter.
		switch (variant) {
		case 0 : return describeFor(node);
		case 1 : return describeFor(node);
		case 2 : return describeFor(node);
		case 3 : return describeFor(node);
		case 4 : return describeFor(node);
		default: return describeFor(node);
		}
	}
	
	@Override
	public String describeFor(Node object) {
		switch (variant) {
		case 0 : return ((CredentialsMessage) object).getClientId();
		case 1 : return ((CredentialsMessage) object).getLanguage();
		case 2 : return ((CredentialsMessage) object).getPassword();
		case 3 : return ((CredentialsMessage) object).getResourceId();
		case 4 : return ((CredentialsMessage) object).getServiceId();
		// Any variant outside 0 to 4, for example 5 or -1, lands here and returns getUsername.
		default: return ((CredentialsMessage) object).getUsername();
		}
	}
}
