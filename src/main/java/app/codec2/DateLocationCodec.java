/*
 * Encodes and decodes date-location query nodes that hold a location uid string and a Joda
 * DateTime datum, on top of the fields ShiftCoverType contributes. getFields merges
 * ShiftCoverType's field map with the two own fields. visit and write first hand the node to
 * ShiftCoverType, and write then adds locatieUID and datum. read builds a QuarinixQueryValue from
 * the two named fields, create makes an app.access.QuarinixQuery keyed by hash, and wrap decorates
 * a model QuarinixQuery with ForwardingLabeledItem.
 */
package app.codec2;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.Map;

import org.joda.time.DateTime;

import app.hash.ContentHash;
import model.QuarinixQuery;
import app.value.QuarinixQueryValue;
import com.google.common.collect.ImmutableMap;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingLabeledItem;
import dispatch.Repository;
import json.codec.DataReader;
import json.codec.StreamParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import valuetypes.PrimitiveType;

public class DateLocationCodec extends AbstractNodeDescriptor {

	// CONTENT ID

	public final static String uid = "115298098592534776329003783251207363268";

	// START BOILERPLATE CODE

	public final static Logger logger = LoggerFactory.getLogger(DateLocationCodec.class);

	// GEBRUIK VAN DE SINGLETON FABRIEKSMETHODE

	private static DateLocationCodec instance = new DateLocationCodec();
	
	// LAZY INITIALISATIE VAN DE FIELD MAP
	// ALLE VERKLARINGEN VAN "PRIMITIVE" FIELDS ZOALS DATUM IN DIT GEVAL

	public Map<String, FieldCodec> fieldMap;

	public final PrimitiveType datumProperty = new DateFieldCodec(this, "datum", (short) 2, 2);

	/**
	 * Variant 4 selects which string getter MultiStringAccessor uses. LocationPeriodCodec passes 3
	 * to the same class for its own locatieUID.
	 */
	public final PrimitiveType locatieUIDProperty = new MultiStringAccessor(this, "locatieUID", (short) 1, 4);
	
	// TERUGGAVE VAN DE ARRAY MET DE SUB DESCRIPTORS

	@Override
	public NodeDescriptor<?>[] getSubDescriptors() {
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
		// Base fields are added first. If a name appears both in ShiftCoverType and among the own
		// fields, ImmutableMap.Builder.build throws IllegalArgumentException.
		if (fieldMap == null) {  
			ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder<String, FieldCodec>();
			builder.putAll(ShiftCoverType.getInstance().getFields());
			builder.put(locatieUIDProperty.getName(), locatieUIDProperty);
			builder.put(datumProperty.getName(), datumProperty);
			fieldMap = builder.build();
		}
		return fieldMap; 
	}

	private DateLocationCodec() {}

	public static DateLocationCodec getInstance() {
		return instance;
	}

	// START BUSINESS LOGIC

	@Override
	public final void visit(Node content, NodeVisitor visitor) {
		QuarinixQuery period = (QuarinixQuery) content;
		ShiftCoverType.getInstance().visitFields(period, visitor);
	}

	@Override
	public final Node create(ContentHash forID) {
		// The name is fully qualified because the model.QuarinixQuery import already takes the
		// simple name.
		return new app.access.QuarinixQuery(forID);
	}

	@Override
	public final Node wrap(Node input) {
		QuarinixQuery period = (QuarinixQuery) input;
		return new ForwardingLabeledItem(period);
	}

	@Override
	public final void write(Node content, ValueWriter writer) {
		
		QuarinixQuery period = (QuarinixQuery) content;
		// Base-type values are written before locatieUID and datum, which fixes that field order
		// in the output.
		ShiftCoverType.getInstance().writeFieldValues(period, writer);
		
		writer.writeString(locatieUIDProperty, period.getLocatieUID());
		writer.writeDateTime(datumProperty, period.getDatum());
		
	}

	@Override
	public final Node read(DataReader in, Repository repository)
			throws StreamParseException, JsonParseException {
		String locatieUid = null; 
		DateTime datum = null;
		// Each pass reads a name, moves the reader to its value with advance, and lets the
		// matching descriptor consume that value. An absent field stays null in the built value.
		while (!in.isMapEnd()) {
			String name = in.readFieldName();
			in.advance();
			if (name.equals(locatieUIDProperty.getName())) 
				locatieUid = (String) locatieUIDProperty.read(in, repository);
			else if (name.equals(datumProperty.getName())) 
				datum = (DateTime) datumProperty.read(in, repository);
			else {
				logger.info("{} not found", name);
				in.skipChildren();
			}
		}
		return new QuarinixQueryValue(locatieUid, datum);
	}

}
