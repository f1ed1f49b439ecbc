/*
 * Maps a kind number to one string getter of a Dienst, so MutatieSerializer can use one class for
 * all five of its string fields; extract and describeFor return the same value.
 */
package app.codec2;

import data.node.Node;
import model.Dienst;
import valuetypes.PrimitiveType;

class StringAccessor extends PrimitiveType {
	// selects which string property of the record is read
	final public int kind;
	public StringAccessor(
			MutatieSerializer owner,
			String name, 
			short tag, 
			int idx){
		super(name,4);
		kind = idx;  
	}
	@Override
	public Object extract(Node concept) {
		switch (kind) {
		case 0:  return describeFor(concept);
		case 1:  return describeFor(concept);
		case 2:  return describeFor(concept);
		case 3:  return describeFor(concept);
		default:  return describeFor(concept);
		}
	}
	
	@Override
	public String describeFor(Node concept) {
		switch (kind) {
		case 0:  return ((Dienst)concept).getMutatieInfoBeknopt();
		case 1:  return ((Dienst)concept).getSoortBeknopt();
		case 2:  return ((Dienst)concept).getSoort();
		case 3:  return ((Dienst)concept).getTaak();
		// Kind 4 and any higher kind read the uid, as MutatieSerializer's uidField does.
		default:  return ((Dienst)concept).getUid();
		}
	}
}
