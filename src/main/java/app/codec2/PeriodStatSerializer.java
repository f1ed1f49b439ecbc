/*
 * Serializes DienstenVoorRuilQuery records, which carry max, van and tot. visit, write and
 * getFields delegate to the shared ReportDescriptor, while read handles the three fields with this
 * class's own codecs and builds a DienstenVoorRuilQueryValue. wrap puts a ForwardingWindow around
 * the node. A single instance is created statically and returned by getInstance.
 */
package app.codec2;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.Map;

import org.joda.time.DateTime;

import app.access.DienstenVoorRuilQuery;
import app.hash.ContentHash;
import app.value.DienstenVoorRuilQueryValue;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingWindow;
import dispatch.Repository;
import json.codec.DataReader;
import json.codec.StreamParseException;
import com.google.common.collect.ImmutableMap;
import valuetypes.PrimitiveType;
import data.node.NodeDescriptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
public class PeriodStatSerializer extends AbstractNodeDescriptor {

	public static final String uid = "430965871848343090331864048181939317588";
	public static final Logger logger = LoggerFactory.getLogger(PeriodStatSerializer.class);

	private static PeriodStatSerializer instance = new PeriodStatSerializer();
	
	/**
	 * Shared helper for the range-query fields; this class adds nothing of its own to visit, write
	 * or getFields.
	 */
	private static final ReportDescriptor summaryAccessor = ReportDescriptor.getInstance();

	public Map<String, FieldCodec> fieldMap;
	


	public final PrimitiveType max = new IntegerFieldDescriptor(this,"max",(short)1,3);
	
	public final PrimitiveType tot = new StatDateAccessor(
			this,
			"tot",
			(short)3,
			0);


	public final PrimitiveType van = new StatDateAccessor(
			this,
			"van",
			(short)2,
			1);

	@Override
	public void visit(Node nw, NodeVisitor visitor) {
		// Throws ClassCastException unless the node is a model.DienstenVoorRuilQuery.
		model.DienstenVoorRuilQuery base = (model.DienstenVoorRuilQuery)nw; 
		summaryAccessor.visitFields(base, visitor);
	}

	@Override
	public Node create(ContentHash hash) {
		return new DienstenVoorRuilQuery(hash);
	}

	@Override
	public Node wrap(Node node) {
		model.DienstenVoorRuilQuery base = (model.DienstenVoorRuilQuery)node;
		return new ForwardingWindow(base);
	}

	@Override
	public Node read(DataReader nr, Repository session) throws StreamParseException, JsonParseException {
		String fieldName = null;
		DateTime vanValue = null;
		DateTime totValue = null;
		// 0 when max is absent; vanValue and totValue stay null when their keys are absent.
		int value = 0;
		
		// One key per pass: read the name, step to its value, then read or skip it. Example:
		// {"max": 7, "tot": t} gives max 7, van null and tot t.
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
			} else {
				logger.info("{} not found", fieldName);
				// Skipping the value of an unknown key keeps the reader on the next key.
				nr.skipChildren();
			}
		} 
		return new DienstenVoorRuilQueryValue(value,vanValue,totValue);
	}

	@Override
	public void write(Node nw,ValueWriter visitor) {
		model.DienstenVoorRuilQuery base = (model.DienstenVoorRuilQuery)nw; 
		summaryAccessor.writeFieldValues(base, visitor);
	}

	@Override
	public Map<String, FieldCodec> getFields() {


		// Built on the first call and reused; it holds exactly ReportDescriptor's fields, with
		// nothing added.
		if (fieldMap==null) {
			ImmutableMap.Builder<String, FieldCodec> codecs = new ImmutableMap.Builder<String, FieldCodec>();
			codecs.putAll(summaryAccessor.getFields());
			fieldMap = codecs.build();
		}
		return fieldMap;
	}

	private PeriodStatSerializer() {
 
	}
	
	public static PeriodStatSerializer getInstance() {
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
