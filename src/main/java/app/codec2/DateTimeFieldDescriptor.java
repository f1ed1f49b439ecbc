/*
 * Extracts a Joda DateTime from a SterkteDeelnamesQuery node, with the variant choosing the field:
 * 0 reads tot and any other value reads van.
 */
package app.codec2;

import org.joda.time.DateTime;

import model.SterkteDeelnamesQuery;
import data.node.Node;
import valuetypes.PrimitiveType;

class DateTimeFieldDescriptor extends PrimitiveType {

	// KIEST WELK DATUM FIELD VAN DE PERIODE GELEZEN WORDT

	public final int variant;

	public DateTimeFieldDescriptor(LocationPeriodCodec codec, String name, short id, int variant) {
		super(name, DATETIME);
		this.variant = variant;		
	}

	@Override
	public Object extract(Node node) {
		
		switch (variant) {
		case 0:
			return extractDateTime(node);
		default:
			return extractDateTime(node);
		}
	}

	public DateTime extractDateTime(Node node) {
		
		// LocationPeriodCodec passes 0 for tot and 1 for van, and 1 falls to the default branch.
		switch (variant) {
		case 0:
			return ((SterkteDeelnamesQuery) node).getTot();
		default:
			return ((SterkteDeelnamesQuery) node).getVan();
		}

	}
	
}
