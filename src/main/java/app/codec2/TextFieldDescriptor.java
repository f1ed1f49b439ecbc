/*
 * Reads a string from a Sample node: variant 0 gives getLabel and any other value gives getUid.
 * CategoryCodec uses 0 for label and 1 for uid.
 */
package app.codec2;

import model.Sample;
import data.node.Node;
import valuetypes.PrimitiveType;

class TextFieldDescriptor extends PrimitiveType {

	// KIEST OF LABEL OF UID GELEZEN WORDT

	public final int variant;

	public TextFieldDescriptor(CategoryCodec codec, String name, short id, int variant) {
		super(name, 4);
		this.variant = variant;		
	}

	@Override
	public Object extract(Node node) {

		switch (variant) {
		case 0:
			return describeFor(node);
		default:
			return describeFor(node);
		}
		
	}

	@Override
	public String describeFor(Node node) {
		
		// A node that is not a Sample makes this cast throw ClassCastException.
		switch (variant) {
		case 0:
			return ((Sample) node).getLabel();
		default:
			return ((Sample) node).getUid();
		}

	}
	
}
