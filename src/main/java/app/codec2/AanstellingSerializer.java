/*
 * Serializes and reads DienstenVoorTerugRuilQuery records, which carry max, van, tot and an
 * aanstellingUID string. visit and write hand the shared range fields to ReportDescriptor and then
 * deal with aanstellingUID here. read walks the input map key by key with this class's own codecs
 * and builds a DienstenVoorTerugRuilQueryValue. getFields returns the shared field codecs plus
 * aanstellingUID. One instance is created statically and returned by getInstance.
 */
package app.codec2;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.Map;

import org.joda.time.DateTime;

import app.access.DienstenVoorTerugRuilQuery;
import app.hash.ContentHash;
import app.value.DienstenVoorTerugRuilQueryValue;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingRange;
import dispatch.Repository;
import json.codec.DataReader;
import json.codec.StreamParseException;
import com.google.common.collect.ImmutableMap;
import valuetypes.PrimitiveType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
public class AanstellingSerializer extends AbstractNodeDescriptor {


	public static final String uid = "139004088514807785581643138140709658838";
	public static final Logger logger = LoggerFactory.getLogger(AanstellingSerializer.class);

	private static AanstellingSerializer instance = new AanstellingSerializer();
	
	/**
	 * Shared helper for the range-query fields; the same instance serves visit, write and
	 * getFields.
	 */
	private static final ReportDescriptor summaryAccessor = ReportDescriptor.getInstance();

	/**
	 * Null until the first getFields call fills it.
	 */
	public Map<String, FieldCodec> fieldMap;
	


	public final PrimitiveType max = new IntegerFieldDescriptor(this,"max",(short)1,4);
	
	public final PrimitiveType tot = new AanstellingDateAccessor(
			this,
			"tot",
			(short)3,
			0);


	public final PrimitiveType van = new AanstellingDateAccessor(
			this,
			"van",
			(short)2,
			1);

	/**
	 * Kind 0 makes MultiStringAccessor read getAanstellingUID.
	 */
	public final PrimitiveType aanstellingUID = new MultiStringAccessor(
			this,
			"aanstellingUID",
			(short)1,
			0);

	@Override
	public void visit(Node nw, NodeVisitor visitor) {
		// Throws ClassCastException unless the node is a model.DienstenVoorTerugRuilQuery; nothing
		// besides what ReportDescriptor visits reaches the visitor.
		model.DienstenVoorTerugRuilQuery base = (model.DienstenVoorTerugRuilQuery)nw; 
		summaryAccessor.visitFields(base, visitor);
	}

	@Override
	public Node create(ContentHash hash) {
		return new DienstenVoorTerugRuilQuery(hash);
	}
	
	@Override
	public Node wrap(Node node) {
		model.DienstenVoorTerugRuilQuery base = (model.DienstenVoorTerugRuilQuery)node;
		return new ForwardingRange(base);
	}

	@Override
	public Node read(DataReader nr, Repository session) throws StreamParseException, JsonParseException {
		String fieldName = null;
		DateTime vanValue = null;
		DateTime totValue = null;
		String uid = null;
		// Stays 0 when max is absent, just as vanValue, totValue and uid stay null when their keys
		// are absent.
		int value = 0;
		
		// Each pass reads one key, steps to its value and consumes it. A repeated key overwrites
		// the earlier value. Example: {"van": d, "x": 5} sets vanValue to d, logs and skips x, and
		// returns max 0 with tot and uid null.
		while (!nr.isMapEnd()) {
			fieldName = nr.readFieldName();
			nr.advance();
			if (fieldName.equals(max.getName())) {
				// The cast unboxes, so max must read a non-null Integer.
				value = (int)max.read(nr,session);
			} else if (fieldName.equals(van.getName())) {
				vanValue = (DateTime)van.read(nr,session);
			} else if (fieldName.equals(tot.getName())) {
				totValue = (DateTime)tot.read(nr,session);
			} else if (fieldName.equals(aanstellingUID.getName())) {
				uid = (String)aanstellingUID.read(nr, session);
			} else {
				logger.info("{} not found", fieldName);
				// Skipping the unknown value keeps the reader positioned on the next key.
				nr.skipChildren();
			}
		} 
		return new DienstenVoorTerugRuilQueryValue(value,vanValue,totValue,uid);
	}

	@Override
	public void write(Node nw,ValueWriter visitor) {
		model.DienstenVoorTerugRuilQuery base = (model.DienstenVoorTerugRuilQuery)nw; 
		summaryAccessor.writeFieldValues(base, visitor);
		// aanstellingUID goes after the shared fields, the same order getFields lists them in.
		visitor.writeString(aanstellingUID, base.getAanstellingUID());
	}

	@Override
	public Map<String, FieldCodec> getFields() {


		// Built on the first call and reused after that. It holds ReportDescriptor's fields plus
		// aanstellingUID, which matches visitFields.
		if (fieldMap==null) {
			ImmutableMap.Builder<String, FieldCodec> codecs = new ImmutableMap.Builder<String, FieldCodec>();
			codecs.putAll(summaryAccessor.getFields());
			codecs.put(aanstellingUID.getName(), aanstellingUID);
			// build throws IllegalArgumentException if ReportDescriptor already supplies a field
			// named aanstellingUID, since the keys must be unique.
			fieldMap = codecs.build();
		}
		return fieldMap;
	}

	private AanstellingSerializer() {
 
	}
	
	public static AanstellingSerializer getInstance() {
		return instance;
	}

	@Override
	public String getName() {
		return uid;
	}

	@Override
	public NodeDescriptor<?>[] getSubDescriptors() {
		// A new empty array on each call; no nested descriptors are declared.
		return new NodeDescriptor<?>[] {};
	}



}
