/*
 * String field codec for Authorization nodes whose variant picks the getter: 0 authorizationId, 1
 * clientId, 2 hmac, 3 loginUid, 4 resourceId, and any other value serviceId.
 */
package app.auth.codec;

import data.node.Node;
import messages.Authorization;
import valuetypes.PrimitiveType;

class AuthorizationStringField extends PrimitiveType {

	// Selects which Authorization property this field reads.
	public final int variant;
	
	public AuthorizationStringField(AuthorizationDescriptor owner, String name, short tag, int kind) {
		// Owner and tag are not kept; only name and variant shape the codec.
		super(name, 4);
		this.variant = kind;
	}

	@Override
	public Object extract(Node node) {
		// Every branch delegates to describeFor, so the variant only takes effect there.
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
		case 0 : return ((Authorization) object).getAuthorizationId();
		case 1 : return ((Authorization) object).getClientId();
		case 2 : return ((Authorization) object).getHmac();
		case 3 : return ((Authorization) object).getLoginUid();
		case 4 : return ((Authorization) object).getResourceId();
		default: return ((Authorization) object).getServiceId();
		}
	}
}
