/*
 * Reads one string from a SterkteDeelname node, with the variant choosing the getter: 0 gives
 * detail, 1 gives naam, and any other value gives tel.
 */
package app.codec2;

import model.SterkteDeelname;
import data.node.Node;
import valuetypes.PrimitiveType;

class StringFieldDescriptor extends PrimitiveType {

	// KIEST WELK STRING FIELD VAN HET CONTACT GELEZEN WORDT

	public final int variant;

	public StringFieldDescriptor(ContactCodec codec, String name,
			short id, int variant) {
		super(name, 4);
		this.variant = variant;		
	}

	@Override
	public Object extract(Node node) {
		
		// Every branch delegates to describeFor, so extract always returns the string that
		// describeFor picks.
		switch (variant) {
		case 0:
			return describeFor(node);
		case 1:
			return describeFor(node);
		default:
			return describeFor(node);
		}
		
	}

	@Override
	public String describeFor(Node node) {

		switch (variant) {
		case 0:
			return ((SterkteDeelname) node).getDetail();
		case 1:
			return ((SterkteDeelname) node).getNaam();
		default:
			return ((SterkteDeelname) node).getTel();
		}

	}
	
}
