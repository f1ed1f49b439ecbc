package app.codec2;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.List;
import java.util.Map;

import app.access.AanvraagAccessBase;
import app.hash.ContentHash;
import model.Aanvraag;
import app.sync.EmptyRequestType;
import app.value.AanvraagAccessBaseValue;
import com.google.common.collect.ImmutableMap;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingSchedule;
import dispatch.Repository;
import json.codec.DataReader;
import json.codec.StreamParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import valuetypes.DescriptorType;
import valuetypes.EnumOrListType;
import valuetypes.PrimitiveType;

/**
 * Descriptor for Requests nodes: a list of Aanvraag nodes under "aanvragen" and an integer
 * minutesLeft. The field map also holds the EmptyRequestType fields.
 */
public class RequestsCodec extends AbstractNodeDescriptor {

	// CONTENT ID

	public final static String uid = "798195458041872823963790989368862222212";

	// START BOILERPLATE CODE

	public final static Logger logger = LoggerFactory.getLogger(RequestsCodec.class);

	// GEBRUIK VAN DE SINGLETON FABRIEKSMETHODE

	private static RequestsCodec instance = new RequestsCodec();
	
	// LAZY INITIALISATIE VAN DE FIELD MAP

	public Map<String, FieldCodec> fieldMap;

	// ALLE VERKLARINGEN VAN DE FIELDS

	public final EnumOrListType requestsProperty = new ListFieldDescriptor(this, new DescriptorType<Aanvraag>(Aanvraag.class), "aanvragen", (short) 1, 0);

	/**
	 * Variant 0 of IntegerFieldDescriptor reads getMinutesLeft from a Requests node.
	 */
	public final PrimitiveType minutesLeftProperty = new IntegerFieldDescriptor(this, "minutesLeft", (short) 2, 0);

	// TERUGGAVE VAN DE ARRAY MET DE SUB DESCRIPTORS

	@Override
	public final NodeDescriptor<?>[] getSubDescriptors() {
		return new NodeDescriptor[] {};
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
			// The base-type fields go in first, then the list and the integer.
			builder.putAll(EmptyRequestType.getInstance().getFields());
			builder.put(requestsProperty.getName(), requestsProperty);
			builder.put(minutesLeftProperty.getName(), minutesLeftProperty);
			fieldMap = builder.build();
		}
		return fieldMap; 
	}

	private RequestsCodec() {}

	public static RequestsCodec getInstance() {
		return instance;
	}

	// START BUSINESS LOGIC

	@Override
	public final void visit(Node content, NodeVisitor visitor) {
		model.AanvraagAccessBase requests = (model.AanvraagAccessBase) content;
		// A null list is skipped. Each item must be an Aanvraag, or the cast fails.
		if (requests.getAanvragen() != null)
			for (Object item: requests.getAanvragen()) 
				visitor.visitNode((Aanvraag) item);

	}

	@Override
	public final Node create(ContentHash forID) {
		return new AanvraagAccessBase(forID);
	}

	@Override
	public final Node wrap(Node input) {
		model.AanvraagAccessBase requests = (model.AanvraagAccessBase) input;
		return new ForwardingSchedule(requests);
	}

	@Override
	public final void write(Node content, ValueWriter writer) {
		
		model.AanvraagAccessBase requests = (model.AanvraagAccessBase) content;
		
		writer.writeList(requestsProperty, requests.getAanvragen());
		writer.writeInteger(minutesLeftProperty, requests.getMinutesLeft());
		
	}

	@Override
	public final Node read(DataReader in, Repository repository) throws StreamParseException, JsonParseException {
		// Defaults when a field is missing from the input: a null list and minutesLeft 0.
		List<Aanvraag> requests = null;
		int minutesLeft = 0;
		while (!in.isMapEnd()) {
			String name = in.readFieldName();
			in.advance();
			// Fields are matched by name in any order. Unknown names are only logged.
			if (name.equals(requestsProperty.getName())) 
				requests = (List) requestsProperty.read(in, repository);
			else if (name.equals(minutesLeftProperty.getName())) 
				minutesLeft = (Integer) minutesLeftProperty.read(in, repository);
			else {
				logger.info("{} not found", name);
				in.skipChildren();
			}
		}
		return new AanvraagAccessBaseValue(requests, minutesLeft);
	}

}
