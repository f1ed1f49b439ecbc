/*
 * Encodes and decodes period query nodes made of a location uid string and two Joda DateTime
 * bounds, van and tot, on top of the fields ShiftCoverType adds. The two dates use
 * DateTimeFieldDescriptor, whose variant picks getTot or getVan on a SterkteDeelnamesQuery, while
 * the uid goes through MultiStringAccessor with variant 3. write and visit first delegate to
 * ShiftCoverType, and write then adds uid, van and tot. read rebuilds a
 * QuarinixDeelnamesQueryValue from those three names, while create and wrap give a
 * QuarinixDeelnamesQuery keyed by hash and a ForwardingTimedItem decorator.
 */
package app.codec2;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.Map;

import org.joda.time.DateTime;

import app.access.QuarinixDeelnamesQuery;
import app.hash.ContentHash;
import model.SterkteDeelnamesQuery;
import app.value.QuarinixDeelnamesQueryValue;
import com.google.common.collect.ImmutableMap;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingTimedItem;
import dispatch.Repository;
import json.codec.DataReader;
import json.codec.StreamParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import valuetypes.PrimitiveType;

public class LocationPeriodCodec extends AbstractNodeDescriptor {

	// CONTENT ID

	public final static String uid = "345298098592534776329003783251217363268";

	// START BOILERPLATE CODE

	public final static Logger logger = LoggerFactory.getLogger(LocationPeriodCodec.class);

	// GEBRUIK VAN DE SINGLETON FABRIEKSMETHODE

	private static LocationPeriodCodec instance = new LocationPeriodCodec();
	
	// LAZY INITIALISATIE VAN DE FIELD MAP

	public Map<String, FieldCodec> fieldMap;

	// ALLE VERKLARINGEN VAN DE FIELDS

	public final PrimitiveType locatieUIDProperty = new MultiStringAccessor(this, "locatieUID", (short) 1, 3);
	
	/**
	 * Variant 0 makes DateTimeFieldDescriptor return getTot. vanProperty below uses 1, which
	 * reaches getVan through the default branch.
	 */
	public final PrimitiveType totProperty = new DateTimeFieldDescriptor(this, "tot", (short) 3, 0);

	public final PrimitiveType vanProperty = new DateTimeFieldDescriptor(this, "van", (short) 2, 1);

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
		// The map is filled once, on the first call. Base fields come before locatieUID, van and
		// tot, and any duplicate name makes build throw IllegalArgumentException.
		if (fieldMap == null) {  
			ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder<String, FieldCodec>();
			builder.putAll(ShiftCoverType.getInstance().getFields());
			builder.put(locatieUIDProperty.getName(), locatieUIDProperty);
			builder.put(vanProperty.getName(), vanProperty);
			builder.put(totProperty.getName(), totProperty);
			fieldMap =  builder.build(); 
		}
		return fieldMap; 
	}

	private LocationPeriodCodec() {}

	public static LocationPeriodCodec getInstance() {
		return instance;
	}

	// START BUSINESS LOGIC

	@Override
	public final void visit(Node content, NodeVisitor visitor) {
		SterkteDeelnamesQuery period = (SterkteDeelnamesQuery) content;
		ShiftCoverType.getInstance().visitFields(period, visitor);
	}

	@Override
	public final Node create(ContentHash forID) {
		return new QuarinixDeelnamesQuery(forID);
	}

	@Override
	public final Node wrap(Node input) {
		SterkteDeelnamesQuery period = (SterkteDeelnamesQuery) input;
		return new ForwardingTimedItem(period);
	}

	@Override
	public final void write(Node content, ValueWriter writer) {
		
		SterkteDeelnamesQuery period = (SterkteDeelnamesQuery) content;
		// Base-type values go out first, then uid, van and tot in that order.
		ShiftCoverType.getInstance().writeFieldValues(period, writer);
		
		writer.writeString(locatieUIDProperty, period.getLocatieUID());
		writer.writeDateTime(vanProperty, period.getVan());
		writer.writeDateTime(totProperty, period.getTot());
			
	}

	@Override
	public final Node read(DataReader in, Repository repository)
			throws StreamParseException, JsonParseException {
		String locatieUID = null;
		DateTime van = null; 
		DateTime tot = null;
		// Names may come in any order. After advance moves past a name, the matching descriptor
		// decodes its value, and a missing date stays null.
		while (!in.isMapEnd()) {
			String name = in.readFieldName();
			in.advance();
			if (name.equals(locatieUIDProperty.getName())) 
				locatieUID = (String) locatieUIDProperty.read(in, repository);
			else if (name.equals(vanProperty.getName())) 
				van = (DateTime) vanProperty.read(in, repository);
			else if (name.equals(totProperty.getName())) 
				tot = (DateTime) totProperty.read(in, repository);
			else {
				// An unrecognised name is logged at info level and its value skipped, so extra
				// fields do not stop the read.
				logger.info("{} not found", name);
				in.skipChildren();
			}
		}
		// The value is built even if every field was absent, in which case all three arguments are
		// null.
		return new QuarinixDeelnamesQueryValue(locatieUID , van, tot);
	}

}
