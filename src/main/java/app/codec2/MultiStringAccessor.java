package app.codec2;

import data.node.AbstractNodeDescriptor;
import data.node.Node;
import model.CellList;
import model.DienstenVoorTerugRuilQuery;
import model.PersonenVoorRuilQuery;
import model.SettingsAccessBase;
import model.SterkteDeelnamesQuery;
import model.QuarinixQuery;
import valuetypes.PrimitiveType;

/**
 * One string accessor shared across record types. Kind 0 reads the aanstellingUID of a
 * DienstenVoorTerugRuilQuery, 1 the filter of a PersonenVoorRuilQuery, 2 the gebruikersnaam of a
 * SettingsAccessBase, 3 the locatieUID of a SterkteDeelnamesQuery, 4 that of a QuarinixQuery, and 5 or
 * above the label of a CellList. The node must be the type its kind expects, or the cast fails.
 */
class MultiStringAccessor extends PrimitiveType {
	// selects which record type and string property are read
	final public int kind;
	public MultiStringAccessor(
			AbstractNodeDescriptor owner,
			String name, 
			short tag, 
			int idx){
		super(name,4);
		kind = idx;  
	}
	@Override
	public Object extract(Node concept) {
		// Every branch delegates, so extract always returns what describeFor returns.
		switch (kind) {
		case 0:  return describeFor(concept);
		case 1:  return describeFor(concept);
		case 2:  return describeFor(concept);
		case 3:  return describeFor(concept);
		case 4:  return describeFor(concept);
		case 5:  return describeFor(concept);
		default:  return describeFor(concept);
		}
	}
	
	@Override
	public String describeFor(Node concept) {
		switch (kind) {
		case 0:  return ((DienstenVoorTerugRuilQuery)concept).getAanstellingUID();
		case 1:  return ((PersonenVoorRuilQuery)concept).getFilter();
		case 2:  return ((SettingsAccessBase)concept).getGebruikersnaam();
		case 3:  return ((SterkteDeelnamesQuery)concept).getLocatieUID();
		case 4:  return ((QuarinixQuery)concept).getLocatieUID();
		case 5:  return ((CellList)concept).getLabel();
		default:  return ((CellList)concept).getLabel();
		}
	}
}
