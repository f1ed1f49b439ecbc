/*
 * Long field codec whose variant selects the getter: 0 reads Passport expires, 1 reads Passport
 * issued, and any other value reads Authorization expires. The node must match that type or the
 * cast fails.
 */
package app.auth.codec;

import data.node.AbstractNodeDescriptor;
import data.node.Node;
import messages.Authorization;
import messages.Passport;
import valuetypes.PrimitiveType;

class LongField extends PrimitiveType {

	// Selects which node property this field reads.
	public final int variant;
	
	public LongField(AbstractNodeDescriptor owner, String name, short tag, int kind) {
		super(name, LONG);
		this.variant = kind;
	}

	@Override
	public Object extract(Node node) {
		switch (variant) {
		case 0 : return getExpires(node);
		case 1 : return getExpires(node);
		default: return getExpires(node);
		}
	}
	
	/**
	 * Variant 1 returns getIssued rather than an expiry; for example, SessionDescriptor's issued
	 * field passes 1.
	 */
	public Long getExpires(Node object) {
		switch (variant) {
		case 0 : return ((Passport) object).getExpires();
		case 1 : return ((Passport) object).getIssued();
		default: return ((Authorization) object).getExpires();
		}
	}
}
