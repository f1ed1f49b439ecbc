/*
 * Encodes and decodes a node that holds a list of SterkteDeelname nodes under the name deelnames,
 * next to the fields EmptyRequestType adds to the field map. visit passes each list item to the
 * visitor, write emits the whole list through writeList, and read collects it back into a
 * QuarinixDeelnameAccessBaseValue. create yields a QuarinixDeelnameAccess keyed by hash, and wrap
 * decorates with ForwardingGroupList. The singleton instance is shared, and getFields builds its
 * map once.
 */
package app.codec2;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.List;
import java.util.Map;

import app.access.QuarinixDeelnameAccess;
import app.hash.ContentHash;
import model.SterkteDeelname;
import model.SterkteDeelnameAccessBase;
import app.sync.EmptyRequestType;
import app.value.QuarinixDeelnameAccessBaseValue;
import com.google.common.collect.ImmutableMap;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingGroupList;
import dispatch.Repository;
import json.codec.DataReader;
import json.codec.StreamParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import valuetypes.DescriptorType;
import valuetypes.EnumOrListType;

public class DeelnamesCodec extends AbstractNodeDescriptor {

	// CONTENT ID

	public final static String uid = "155197497069511252433426917148746082618";

	// START BOILERPLATE CODE

	public final static Logger logger = LoggerFactory.getLogger(DeelnamesCodec.class);

	// GEBRUIK VAN DE SINGLETON FABRIEKSMETHODE

	private static DeelnamesCodec instance = new DeelnamesCodec();
	
	// LAZY INITIALISATIE VAN DE FIELD MAP

	public Map<String, FieldCodec> fieldMap;

	// ALLE VERKLARINGEN VAN DE FIELDS

	public final EnumOrListType deelnamesProperty = new ListFieldDescriptor(this, new DescriptorType<SterkteDeelname>(SterkteDeelname.class), "deelnames", (short) 1, 3);

	// TERUGGAVE VAN DE ARRAY MET DE SUB DESCRIPTORS

	@Override
	public final NodeDescriptor<?>[] getSubDescriptors() {
		// SterkteDeelname's descriptor is listed because each list item is a SterkteDeelname node
		// that visit hands to the visitor.
		return new NodeDescriptor[] { SterkteDeelname.descriptor };
	}

	// RETOURGEVEN VAN DE CONTENT ID VAN DEZE DESCRIPTOR

	@Override
	public String getName() {
		return uid;
	}

	// LATE INITIALISATIE VAN DE FIELD MAP, INCLUSIEF DE FIELDS VAN HET BASISTYPE

	@Override
	public Map<String, FieldCodec> getFields() {
		if (fieldMap == null) {  
			ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder<String, FieldCodec>();
			// EmptyRequestType fields come first. A clash with the name deelnames would make build
			// throw IllegalArgumentException.
			builder.putAll(EmptyRequestType.getInstance().getFields());
			builder.put(deelnamesProperty.getName(), deelnamesProperty);
			fieldMap = builder.build();
		}
		return fieldMap; 
	}

	private DeelnamesCodec() {}

	public static DeelnamesCodec getInstance() {
		return instance;
	}

	// START BUSINESS LOGIC

	@Override
	public final void visit(Node content, NodeVisitor visitor) {
		
		SterkteDeelnameAccessBase deelnames = (SterkteDeelnameAccessBase) content;
		
		// A null list is skipped without error. Each item must be a SterkteDeelname, or the cast
		// throws ClassCastException.
		if (deelnames.getDeelnames() != null)
			for (Object item: deelnames.getDeelnames()) 
				visitor.visitNode((SterkteDeelname) item);
	
	}

	@Override
	public final Node create(ContentHash forID) {
		return new QuarinixDeelnameAccess(forID);
	}

	@Override
	public final Node wrap(Node input) {
		SterkteDeelnameAccessBase deelnames = (SterkteDeelnameAccessBase) input;
		return new ForwardingGroupList(deelnames);
	}

	@Override
	public final void write(Node content, ValueWriter writer) {
		
		SterkteDeelnameAccessBase deelnames = (SterkteDeelnameAccessBase) content;
		
		// deelnamesProperty has variant 3, so ListFieldDescriptor.extractList reads this same
		// getDeelnames list when the field is extracted generically.
		writer.writeList(deelnamesProperty, deelnames.getDeelnames());
	
	}

	@Override
	public final Node read(DataReader in, Repository repository) throws StreamParseException, JsonParseException {
		List<SterkteDeelname> deelnames = null;
		while (!in.isMapEnd()) {
			String name = in.readFieldName();
			in.advance();
			// Only deelnames is matched here. The raw List cast relies on deelnamesProperty.read
			// returning SterkteDeelname items, and if the field is absent the value holds null.
			if (name.equals(deelnamesProperty.getName())) 
				deelnames = (List) deelnamesProperty.read(in, repository);
			else {
				logger.info("{} not found", name);
				in.skipChildren();
			}
		}
		return new QuarinixDeelnameAccessBaseValue(deelnames);
	}

}
