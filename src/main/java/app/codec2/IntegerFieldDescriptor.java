package app.codec2;

import app.model.Counter;
import app.model.Quantity;
import app.model.Requests;
import data.node.AbstractNodeDescriptor;
import data.node.Node;
import valuetypes.PrimitiveType;

/**
 * Integer field whose variant picks the source: 0 is minutesLeft of Requests, 1 to 7 are count of
 * Counter, and any other value is quantity of Quantity.
 */
class IntegerFieldDescriptor extends PrimitiveType {

	// KIEST WELK INTEGER FIELD VAN WELK NODE TYPE GELEZEN WORDT

	public final int variant;

	public IntegerFieldDescriptor(AbstractNodeDescriptor codec, String name, short id, int variant) {
		super(name, 2);
		this.variant = variant;		
	}

	@Override
	public Object extract(Node node) {

		switch (variant) {
		case 0:
			return extractInteger(node);
		case 1:
			return extractInteger(node);
		case 2:
			return extractInteger(node);
		case 3:
			return extractInteger(node);
		case 4:
			return extractInteger(node);
		case 5:
			return extractInteger(node);
		case 6:
			return extractInteger(node);
		case 7:
			return extractInteger(node);
		default:
			return extractInteger(node);
		}
		
	}

	public Integer extractInteger(Node node) {
		
		// The node must match this variant's type, or the cast throws ClassCastException.
		switch (variant) {
		case 0:
			return ((Requests) node).getMinutesLeft();
		case 1:
			return ((Counter) node).getCount();
		case 2:
			return ((Counter) node).getCount();
		case 3:
			return ((Counter) node).getCount();
		case 4:
			return ((Counter) node).getCount();
		case 5:
			return ((Counter) node).getCount();
		case 6:
			return ((Counter) node).getCount();
		case 7:
			return ((Counter) node).getCount();
		default:
			return ((Quantity) node).getQuantity();
		}
		
	}
	
}
