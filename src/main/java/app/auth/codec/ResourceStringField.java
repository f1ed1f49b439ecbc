/*
 * String field codec whose variant picks the getter. Variants 0, 1 and 2 read loginUid, resourceId
 * and serviceId from a Passport; any other value reads reason from an AuthorizationRejected.
 */
package app.auth.codec;

import data.node.AbstractNodeDescriptor;
import data.node.Node;
import messages.AuthorizationRejected;
import messages.Passport;
import valuetypes.PrimitiveType;

class ResourceStringField extends PrimitiveType {

	// Selects which node property this field reads.
	public final int variant;
	
	public ResourceStringField(AbstractNodeDescriptor owner, String name, short tag, int kind) {
		// Owner and tag are dropped; extract and describeFor depend only on variant.
		super(name, 4);
		this.variant = kind;
	}

	@Override
	public Object extract(Node node) {
		switch (variant) {
		// Each branch calls describeFor, which does the selection.
		case 0 : return describeFor(node);
		case 1 : return describeFor(node);
		case 2 : return describeFor(node);
		default: return describeFor(node);
		}
	}
	
	@Override
	public String describeFor(Node object) {
		switch (variant) {
		case 0 : return ((Passport) object).getLoginUid();
		case 1 : return ((Passport) object).getResourceId();
		case 2 : return ((Passport) object).getServiceId();
		default: return ((AuthorizationRejected) object).getReason();
		}
	}
}
