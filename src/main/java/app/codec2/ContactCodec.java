/*
 * Encodes and decodes contact nodes with three string fields, naam, detail and tel, each read by a
 * StringFieldDescriptor whose variant picks the SterkteDeelname getter. write sends the three
 * values to the ValueWriter, and read rebuilds an immutable QuarinixDeelnameValue from a map of
 * field names to values. create makes a QuarinixDeelname keyed by the given hash, and wrap puts a
 * ForwardingNamedTime around a node. The class is a singleton reached through getInstance, and its
 * field map is built on the first getFields call.
 */
package app.codec2;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.Map;

import app.access.QuarinixDeelname;
import app.hash.ContentHash;
import model.SterkteDeelname;
import app.value.QuarinixDeelnameValue;
import com.google.common.collect.ImmutableMap;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingNamedTime;
import dispatch.Repository;
import json.codec.DataReader;
import json.codec.StreamParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import valuetypes.PrimitiveType;

public class ContactCodec extends AbstractNodeDescriptor {

	// CONTENT ID

	public final static String uid = "876678674827259585306778293638103112727";

	// START BOILERPLATE CODE

	public final static Logger logger = LoggerFactory.getLogger(ContactCodec.class);

	// GEBRUIK VAN DE SINGLETON FABRIEKSMETHODE

	private static ContactCodec instance = new ContactCodec();
	
	// LAZY INITIALISATIE VAN DE FIELD MAP

	public Map<String, FieldCodec> fieldMap;

	// ALLE VERKLARINGEN VAN DE FIELDS

	public final PrimitiveType detailProperty = new StringFieldDescriptor(this, "detail", (short) 2, 0);

	/**
	 * Variant 1 makes the descriptor read getNaam. Detail uses 0 and tel uses 2, which matches the
	 * switch in StringFieldDescriptor.describeFor.
	 */
	public final PrimitiveType naamProperty = new StringFieldDescriptor(this, "naam", (short) 1, 1);

	public final PrimitiveType telProperty = new StringFieldDescriptor(this, "tel", (short) 3, 2);

	// TERUGGAVE VAN DE ARRAY MET DE SUB DESCRIPTORS

	@Override
	public NodeDescriptor<?>[] getSubDescriptors() {
		// No sub descriptors are listed, since every field is a plain string and no child node is
		// held.
		return new NodeDescriptor[] {};
	}

	// RETOURGEVEN VAN DE CONTENT ID VAN DEZE DESCRIPTOR

	@Override
	public String getName() {
		return uid;
	}

	// LATE INITIALISATIE VAN DE FIELD MAP

	@Override
	public Map<String, FieldCodec> getFields() {
		// The map is built once on first use and then reused. ImmutableMap.Builder.build throws if
		// two descriptors share a name.
		if (fieldMap == null) {  
			ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder<String, FieldCodec>();
			builder.put(naamProperty.getName(), naamProperty);
			builder.put(detailProperty.getName(), detailProperty);
			builder.put(telProperty.getName(), telProperty);
			fieldMap = builder.build();
		}
		return fieldMap; 
	}

	private ContactCodec() {}

	public static ContactCodec getInstance() {
		return instance;
	}

	// START BUSINESS LOGIC

	@Override
	public final void visit(Node content, NodeVisitor visitor) {
		SterkteDeelname contact = (SterkteDeelname) content;
	}

	@Override
	public final Node create(ContentHash forID) {
		return new QuarinixDeelname(forID);
	}

	@Override
	public final Node wrap(Node input) {
		SterkteDeelname contact = (SterkteDeelname) input;
		return new ForwardingNamedTime(contact);
	}

	@Override
	public final void write(Node content, ValueWriter writer) {
		
		// Any node that is not a SterkteDeelname makes this cast throw ClassCastException.
		SterkteDeelname contact = (SterkteDeelname) content;
		
		writer.writeString(naamProperty, contact.getNaam());
		writer.writeString(detailProperty, contact.getDetail());
		writer.writeString(telProperty, contact.getTel());
			
	}

	@Override
	public final Node read(DataReader in, Repository repository)
			throws StreamParseException, JsonParseException {
		String naam = null;
		String detail = null; 
		String tel = null;
		// Loops until the reader reports the end of the current map. Fields may arrive in any
		// order, and a field that never appears leaves its variable null.
		while (!in.isMapEnd()) {
			String name = in.readFieldName();
			in.advance();
			if (name.equals(naamProperty.getName())) 
				naam = (String) naamProperty.read(in, repository);
			else if (name.equals(detailProperty.getName())) 
				detail = (String) detailProperty.read(in, repository);
			else if (name.equals(telProperty.getName())) 
				tel = (String) telProperty.read(in, repository);
			else {
				// An unknown name is logged and its whole value, including any nested structure,
				// is skipped, so the loop resumes at the next field name.
				logger.info("{} not found", name);
				in.skipChildren();
			}
		}
		return new QuarinixDeelnameValue(naam, detail, tel);
	}

}
