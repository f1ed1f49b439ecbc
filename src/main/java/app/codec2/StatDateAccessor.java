/*
 * Supplies PeriodStatSerializer's van and tot codecs with their values: readDateTime casts the
 * node to RangeQuery and returns the bound kind picks, and extract returns that same value as an
 * Object.
 */
package app.codec2;

import org.joda.time.DateTime;

import data.node.Node;
import model.RangeQuery;
import valuetypes.PrimitiveType;

class StatDateAccessor extends PrimitiveType {
	// 0 reads the end date, anything else the start date
	final public int kind;
	public StatDateAccessor(
			PeriodStatSerializer owner,
			String name, 
			short tag, 
			int idx){
		super(name,DATETIME);
		kind = idx;  
	}
	@Override
	public Object extract(Node concept) {
		switch (kind) {
		case 0:  return readDateTime(concept);
		default:  return readDateTime(concept);
		}
	}
	
	public DateTime readDateTime(Node concept) {
		switch (kind) {
		case 0:  return ((RangeQuery)concept).getTot();
		default:  return ((RangeQuery)concept).getVan();
		}
	}
}
