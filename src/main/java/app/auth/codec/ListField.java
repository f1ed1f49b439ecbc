/*
 * List field codec whose variant picks the source node. Variant 0 casts to
 * AuthorizationSelectResource and reads its resource ids; any other value casts to Passport and
 * reads its authorizations.
 */
package app.auth.codec;

import java.util.List;

import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import messages.AuthorizationSelectResource;
import messages.Passport;
import valuetypes.EnumOrListType;

class ListField extends EnumOrListType {
	
	// Selects which node type the list is read from.
	public final int variant;
	
	public ListField(AbstractNodeDescriptor owner, FieldCodec sub, String name, short tag, int kind) {
		// The sub codec is handed to the superclass for the elements; owner and tag are not
		// stored.
		super(sub, name, 1);
		this.variant = kind;
	}
	
	@Override
	public Object extract(Node node) {
		switch (variant) {
		// Both branches call getValues, where the switch on variant does the selection.
		case 0 : return getValues(node);
		default: return getValues(node);
		}
	}
	
	public List getValues(Node object) {
		switch (variant) {
		case 0 : return ((AuthorizationSelectResource) object).getResourceIds();
		default: return ((Passport) object).getAuthorizations();
		}
	}
}
