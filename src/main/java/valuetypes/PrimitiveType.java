/*
 * Codec for scalar fields, with kind choosing the type: DATETIME, SHORT, INT, LONG, or any other
 * number for String. write casts the value and calls the matching ValueWriter method, and
 * readValue calls the matching DataReader method. For example, kind LONG turns 5L into writeLong,
 * which JsonStreamWriter emits as ^5`.
 */
package valuetypes;

import data.node.Node;
import data.node.ValueWriter;

import dispatch.Repository;

import json.codec.DataReader;

import com.fasterxml.jackson.core.JsonParseException;

import org.joda.time.DateTime;

public class PrimitiveType extends ValueType {
	public int kind;

	public PrimitiveType() {
		// kind 4 matches none of the constants below and is handled as a string
		this(null, 4);
	}

	@Override
	public void write(Object v, ValueWriter writer) {
		// A value of the wrong class for the kind fails with ClassCastException at these casts.
		switch (kind) {
			case DATETIME:
				writer.writeDateTime(this, (DateTime) v);
				break;
			case LONG:
				writer.writeLong(this, (Long) v);
				break;
			case INT:
				writer.writeInteger(this, (Integer) v);
				break;
			case SHORT:
				writer.writeShort(this, (Short) v);
				break;
			default:
				writer.writeString(this, (String) v);
		}
	}

	@Override
	public Object readValue(DataReader r, Repository repository) throws JsonParseException {
		switch (kind) {
			case DATETIME:
				return r.readDateTime();
			case LONG:
				return r.readLong();
			case SHORT:
				return r.readShort();
			case INT:
				return r.readInt();
			default:
				return r.readString();
		}
	}

	public final static int DATETIME = 0;
	public final static int SHORT = 1;
	public final static int INT = 2;
	public final static int LONG = 3;

	@Override
	public Object extract(Node node) {
		return describeFor(node);
	}

	public String describeFor(Node node) {
		// extract relies on this, so a subclass must override describeFor.
		throw new UnsupportedOperationException("subclass responsibility");
	}

	public PrimitiveType(String name, int kind) {
		super(name);
		this.kind = kind;
	}
}
