/*
 * Serializes DienstenQuery records with max, van and tot. read handles those three fields itself
 * and builds a DienstenQueryValue, while visit, write and getFields rely on ReportDescriptor. wrap
 * returns a ForwardingTimeSpan around the node. The one instance is built statically and reached
 * through getInstance.
 */
package app.codec2;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.Map;

import org.joda.time.DateTime;

import app.access.DienstenQuery;
import app.hash.ContentHash;
import app.value.DienstenQueryValue;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingTimeSpan;
import dispatch.Repository;
import json.codec.DataReader;
import json.codec.StreamParseException;
import com.google.common.collect.ImmutableMap;
import valuetypes.PrimitiveType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
public class PeriodSummarySerializer extends AbstractNodeDescriptor {

	public static final String uid = "515100241730609149665016161974889381749";
	public static final Logger logger = LoggerFactory.getLogger(PeriodSummarySerializer.class);

	private static PeriodSummarySerializer instance = new PeriodSummarySerializer();
	
	/**
	 * Same shared ReportDescriptor instance that handles visiting, writing and the field map.
	 */
	private static final ReportDescriptor summaryAccessor = ReportDescriptor.getInstance();

	public Map<String, FieldCodec> fieldMap;
	


	public final PrimitiveType max = new IntegerFieldDescriptor(this,"max",(short)1,2);
	
	public final PrimitiveType tot = new SummaryDateAccessor(
			this,
			"tot",
			(short)3,
			0);


	public final PrimitiveType van = new SummaryDateAccessor(
			this,
			"van",
			(short)2,
			1);

	@Override
	public void visit(Node nw, NodeVisitor visitor) {
		// Throws ClassCastException unless the node is a model.DienstenQuery.
		model.DienstenQuery base = (model.DienstenQuery)nw; 
		summaryAccessor.visitFields(base, visitor);
	}

	@Override
	public Node create(ContentHash hash) {
		return new DienstenQuery(hash);
	}

	@Override
	public Node wrap(Node node) {
		model.DienstenQuery base = (model.DienstenQuery)node;
		return new ForwardingTimeSpan(base);
	}

	@Override
	public Node read(DataReader nr, Repository session) throws StreamParseException, JsonParseException {
		String fieldName = null;
		DateTime vanValue = null;
		DateTime totValue = null;
		// 0 when the input has no max key; van and tot stay null when absent.
		int value = 0;
		
		// Keys may come in any order; unknown ones are logged and skipped, and a repeated key
		// keeps its last value. Example: {"van": v, "max": 3} gives max 3, van v and tot null.
		while (!nr.isMapEnd()) {
			fieldName = nr.readFieldName();
			nr.advance();
			if (fieldName.equals(max.getName())) {
				// Unboxing the Integer throws NullPointerException if max reads null.
				value = (Integer)max.read(nr,session);
			} else if (fieldName.equals(van.getName())) {
				vanValue = (DateTime)van.read(nr,session);
			} else if (fieldName.equals(tot.getName())) {
				totValue = (DateTime)tot.read(nr,session);
			} else {
				logger.info("{} not found", fieldName);
				// Skipping consumes the unknown value so the next pass starts at a key.
				nr.skipChildren();
			}
		} 
		return new DienstenQueryValue(value,vanValue,totValue);
 
	}

	@Override
	public void write(Node nw,ValueWriter visitor) {
		model.DienstenQuery base = (model.DienstenQuery)nw; 
		summaryAccessor.writeFieldValues(base, visitor);
	}

	@Override
	public Map<String, FieldCodec> getFields() {


		// Built lazily once; the map holds ReportDescriptor's fields only.
		if (fieldMap==null) {
			ImmutableMap.Builder<String, FieldCodec> codecs = new ImmutableMap.Builder<String, FieldCodec>();
			codecs.putAll(summaryAccessor.getFields());
			fieldMap = codecs.build();
		}
		return fieldMap;
	}

	private PeriodSummarySerializer() {
 
	}
	
	public static PeriodSummarySerializer getInstance() {
		return instance;
	}

	@Override
	public String getName() {
		return uid;
	}

	@Override
	public NodeDescriptor<?>[] getSubDescriptors() {
		// A new empty array on each call; no nested descriptors.
		return new NodeDescriptor<?>[] {};
	}



}
