/*
 * Reads a Locatie child from a node for a descriptor-typed field, choosing the source record by
 * kind; extract and describeFor both return what getLocatie gives.
 */
package app.codec2;

import data.node.AbstractNodeDescriptor;
import data.node.Node;
import data.node.NodeDescriptor;
import model.Dienst;
import model.Locatie;
import model.SettingsAccessBase;
import valuetypes.DescriptorType;

class LocatieAccessor extends DescriptorType {
	// selects which record type the location is read from
	final public int kind;
	public LocatieAccessor(
			AbstractNodeDescriptor owner,
			String name, 
			short tag, 
			NodeDescriptor cType,
			int idx){
		super(name,cType);
		kind = idx;  
	}
	@Override
	public Object extract(Node concept) {
		switch (kind) {
		case 0:  return getLocatie(concept);
		default:  return getLocatie(concept);
		}
	}
	
	@Override
	public Node describeFor(Node concept) {
		switch (kind) {
		case 0:  return getLocatie(concept);
		default:  return getLocatie(concept);
		}
	}
	
	public Locatie getLocatie(Node concept) {
		switch (kind) {
		case 0:  return ((Dienst)concept).getLocatie();
		// Every kind but 0 expects a SettingsAccessBase; MutatieSerializer uses kind 0, so its
		// nodes must be Dienst.
		default:  return ((SettingsAccessBase)concept).getDefaultLocatie();
		}
	}
}
