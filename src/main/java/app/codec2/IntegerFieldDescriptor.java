package app.codec2;

import model.AanvraagAccessBase;
import model.RangeQuery;
import model.SettingsAccessBase;
import data.node.AbstractNodeDescriptor;
import data.node.Node;
import valuetypes.PrimitiveType;

/**
 * Integer field whose variant picks the source: 0 is minutesLeft of AanvraagAccessBase, 1 to 7 are
 * max of RangeQuery, and any other value is minutenOffset of SettingsAccessBase.
 */
class IntegerFieldDescriptor extends PrimitiveType {

	// KIEST WELK INTEGER FIELD VAN WELK NODE TYPE GELEZEN WORDT

	public final int variant;

	public IntegerFieldDescriptor(AbstractNodeDescriptor codec, String name, short id, int variant) {
		super(name, INT);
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
			return ((AanvraagAccessBase) node).getMinutesLeft();
		case 1:
			return ((RangeQuery) node).getMax();
		case 2:
			return ((RangeQuery) node).getMax();
		case 3:
			return ((RangeQuery) node).getMax();
		case 4:
			return ((RangeQuery) node).getMax();
		case 5:
			return ((RangeQuery) node).getMax();
		case 6:
			return ((RangeQuery) node).getMax();
		case 7:
			return ((RangeQuery) node).getMax();
		default:
			return ((SettingsAccessBase) node).getMinutenOffset();
		}
		
	}
	
}
