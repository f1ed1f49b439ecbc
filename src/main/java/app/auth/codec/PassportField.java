/*
 * Field codec for a nested Passport node whose kind picks the holder. Kind 0 reads getPassport
 * from an AuthorizationGranted, and any other value reads getOldPassport from a
 * RenewAuthorizationRequest. The descriptor given to the constructor is passed to the superclass
 * for coding the nested node.
 */
package app.auth.codec;

import data.node.AbstractNodeDescriptor;
import data.node.Node;
import data.node.NodeDescriptor;
import messages.AuthorizationGranted;
import messages.Passport;
import messages.RenewAuthorizationRequest;
import valuetypes.DescriptorType;

class PassportField extends DescriptorType {

	// Selects which node type the passport is read from.
	public final int kind;
	
	public PassportField(AbstractNodeDescriptor owner, String name, short tag, NodeDescriptor descriptor, int kind) {
		super(name, descriptor);
		this.kind = kind;
	}

	@Override
	public Object extract(Node node) {
		// extract and describeFor both route through getPassport on every branch, so only
		// getPassport depends on kind.
		switch (kind) {
		case 0 : return getPassport(node);
		default: return getPassport(node);
		}
	}
	
	@Override
	public Node describeFor(Node object) {
		switch (kind) {
		case 0 : return getPassport(object);
		default: return getPassport(object);
		}
	}
	
	public Passport getPassport(Node object) {
		switch (kind) {
		case 0 : return ((AuthorizationGranted) object).getPassport();
		default: return ((RenewAuthorizationRequest) object).getOldPassport();
		}
	}
}
