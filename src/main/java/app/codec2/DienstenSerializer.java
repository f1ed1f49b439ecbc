/*
 * Serializes DienstAccessBase records, whose one field is the diensten list of Dienst nodes. visit
 * passes each Dienst to the visitor, write emits the list through the services codec, and read
 * rebuilds it into a DienstAccessBaseValue. getSubDescriptors names Dienst.descriptor for those
 * nested records. One instance is created statically and shared through getInstance.
 */
package app.codec2;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.Iterator;
import java.util.Map;

import app.access.DienstAccessBase;
import app.hash.ContentHash;
import app.sync.EmptyRequestType;
import app.value.DienstAccessBaseValue;
import collect.immutable.KeyedList;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingLoader;
import dispatch.Repository;
import json.codec.DataReader;
import json.codec.StreamParseException;
import model.Dienst;
import com.google.common.collect.ImmutableMap;
import valuetypes.DescriptorType;
import valuetypes.MapOrCollectionType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
public class DienstenSerializer extends AbstractNodeDescriptor {

	public static final String uid = "180231598089857677974232868696709171474";
	public static final Logger logger = LoggerFactory.getLogger(DienstenSerializer.class);

	private static DienstenSerializer instance = new DienstenSerializer();
	
	private static final EmptyRequestType emptyRequestType = EmptyRequestType.getInstance();
	
	public Map<String, FieldCodec> fieldMap;
	/**
	 * Codec for the diensten field; read below treats its result as a KeyedList of Dienst.
	 */
	public final MapOrCollectionType services = new SubcategoryListFieldDescriptor(this, new DescriptorType<Dienst>(Dienst.class),"diensten",(short)1,1);


	@Override
	public void visit(Node nw, NodeVisitor visitor) {
		model.DienstAccessBase base = (model.DienstAccessBase)nw; 
		
		Iterator<Dienst> service;
		// A null list visits nothing, and so does an empty one.
		if (base.getDiensten()!=null) {
			for (service = base.getDiensten().iterator(); service.hasNext();) {
				visitor.visitNode(service.next()); 
			}
		}
	}

	@Override
	public Node create(ContentHash hash) {
		return new DienstAccessBase(hash);
	}

	@Override
	public Node wrap(Node node) {
		model.DienstAccessBase base = (model.DienstAccessBase)node;
		return new ForwardingLoader(base);
	}

	@Override
	public Node read(DataReader nr, Repository session) throws StreamParseException, JsonParseException {
		// Stays null when the input has no diensten key.
		KeyedList<Dienst> diensten = null;
		String fieldName = null;
		
		// Keys other than diensten are logged and skipped; if diensten appears twice, the later
		// list wins.
		while (!nr.isMapEnd()) {
			fieldName = nr.readFieldName();
			nr.advance();
			if (fieldName.equals(services.getName())){
				diensten = (KeyedList<Dienst>)services.read(nr, session);
			} else {
				logger.info("{} not found", fieldName);
				nr.skipChildren();
			}
		} 
		return new DienstAccessBaseValue(diensten);
 
	}

	@Override
	public void write(Node nw,ValueWriter visitor) {
		model.DienstAccessBase base = (model.DienstAccessBase)nw; 
		// Only diensten is written; the EmptyRequestType fields appear in getFields but nothing
		// for them is written here.
		visitor.writeNodes(services,base.getDiensten());
	}

	@Override
	public Map<String, FieldCodec> getFields() {


		// Combines the EmptyRequestType fields with the diensten codec, under the codec's own name.
		if (fieldMap==null) {
			ImmutableMap.Builder<String, FieldCodec> codecs = new ImmutableMap.Builder<String, FieldCodec>();
			codecs.putAll(emptyRequestType.getFields());
			codecs.put(services.getName(), services);
			fieldMap = codecs.build();
		}
		return fieldMap;
	}

	private DienstenSerializer() {
 
	}
	
	public static DienstenSerializer getInstance() {
		return instance;
	}

	@Override
	public String getName() {
		return uid;
	}

	@Override
	public NodeDescriptor<?>[] getSubDescriptors() {
		// Dienst.descriptor is the one nested descriptor, matching the Dienst nodes that visit
		// walks.
		return new NodeDescriptor<?>[] {Dienst.descriptor};
	}



}
