/*
 * Describes MissingHashes nodes, whose only own field is the missingHashes list. Parsing builds an
 * IncompleteResponseValue from that list, and writing runs the base MessageType write first and
 * then writes the list. visit goes only to the base descriptor, held in MESSAGEDESCRIPTOR, and
 * getFields merges the base fields ahead of the list field. Because the base adds nothing, the
 * list is the only data that reaches the stream.
 */
package app.protocol.serializers;

import json.codec.DataReader;
import json.codec.StreamParseException;
import com.google.common.collect.ImmutableMap;
import app.delegate.DelegatingList;
import dispatch.Repository;
import app.hash.ContentHash;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.protocol.messages.MissingHashes;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import sync.responses.IncompleteResponse;
import sync.responsevalues.IncompleteResponseValue;
import valuetypes.EnumOrListType;
import valuetypes.PrimitiveType;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.List;
import java.util.Map;

public class MissingHashesType extends AbstractNodeDescriptor {
	public Map<String, FieldCodec> fieldMap;

	public static final String uid = "188740359847805117232039851758042989788";

    /**
     * The list field gets a fresh PrimitiveType as its codec; its extract returns the node's whole
     * hash list.
     */
    public final EnumOrListType missingHashesField = new MissingHashesField(this, new PrimitiveType(), "missingHashes", (short) 1);
    
    public static final Logger logger = LoggerFactory.getLogger(MissingHashesType.class);
    private static MissingHashesType INSTANCE = new MissingHashesType();

    @Override
    public void visit(Node node, NodeVisitor visitor) {
        // Only the base descriptor's visit runs; the hash list holds plain strings, not nodes.
        MESSAGEDESCRIPTOR.visit(node, visitor);
    }

    @Override
    public Node create(ContentHash hash) {
        // Nodes built from a content hash are IncompleteResponse objects; read produces
        // IncompleteResponseValue objects instead.
        return new IncompleteResponse(hash);
    }
    
    @Override
    public Node wrap(Node node) {
        return new DelegatingList((MissingHashes) node);
    }
    
    @Override
    public Node read(DataReader reader, Repository repository) throws StreamParseException, JsonParseException {
    	// Stays null when the map has no missingHashes field, and IncompleteResponseValue then
    	// receives null rather than an empty list.
    	List<String> hashes = null;
    	
    	while (!reader.isMapEnd()) {
    		String f = reader.readFieldName();
    		reader.advance();
    		boolean resolved = false;
    		
			// The codec's read result is cast unchecked to List<String>; a repeated field replaces
			// the earlier list.
			if (f.equals(missingHashesField.getName())) {
				hashes = (List<String>) missingHashesField.read(reader, repository);
				resolved = true;
			} 
    		// Unmatched names are logged and their value is skipped with skipChildren, which
    		// leaves the reader at the next field name.
    		if (!resolved) {    				
    			logger.info("{} not found", f);
    			reader.skipChildren();
    		}
    	}    	
    	
        return new IncompleteResponseValue(hashes);
    }
    
    @Override
    public void write(Node node, ValueWriter writer) {
        MissingHashes missingHashes = (MissingHashes) node;
        // Base fields are written first, matching the order in which getFields merges them; the
        // base write emits nothing.
        MESSAGEDESCRIPTOR.write(node, writer);
    	    	    	
		writer.writeList(missingHashesField, missingHashes.getHashes());
    }
    
  @Override
  public Map<String, FieldCodec> getFields() {
      if (fieldMap == null) {
          ImmutableMap.Builder builder = new ImmutableMap.Builder<>();
          // Base fields go in first; Guava's builder would throw IllegalArgumentException on build
          // if the base also had a missingHashes key.
          builder.putAll(MESSAGEDESCRIPTOR.getFields());
          
          builder.put(missingHashesField.getName(), missingHashesField);            
          fieldMap = builder.build();
      }
      return fieldMap;
  }


  /**
   * Assigned after INSTANCE in textual order during class initialization, so the constructor must
   * not use it.
   */
  private static final MessageType MESSAGEDESCRIPTOR = MessageType.getInstance();

  
  /**
   * Private so the static INSTANCE stays the only instance.
   */
  private MissingHashesType () {
  }

  public static MissingHashesType getInstance() {
      return INSTANCE;
  }
  
  @Override
  public String getName() {
      return uid;
  }

  @Override
  public NodeDescriptor<?>[] getSubDescriptors() {
      // No nested node types, since the list elements are strings.
      return new NodeDescriptor[0];
  }  
    
}
