/*
 * Describes ResponseHash nodes, which hold one string field, responseHash. read collects that
 * string into a CompleteResponseValue, and write emits the base MessageType fields, of which there
 * are none, followed by the hash. visit passes straight to the base descriptor, and getFields
 * merges the base entries ahead of responseHash.
 */
package app.protocol.serializers;

import json.codec.DataReader;
import json.codec.StreamParseException;
import com.google.common.collect.ImmutableMap;
import app.delegate.DelegatingUser;
import dispatch.Repository;
import app.hash.ContentHash;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.protocol.messages.ResponseHash;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import sync.responses.CompleteResponse;
import sync.responsevalues.CompleteResponseValue;
import valuetypes.PrimitiveType;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.Map;

public class ResponseHashType extends AbstractNodeDescriptor {
    public Map<String, FieldCodec> fieldMap;

	public static final String uid = "187405939555161666531507514201433490652";
    
    /**
     * Variant 0 makes extract read getHash from a ResponseHash.
     */
    public final PrimitiveType responseHashField = new ResponseHashField(this, "responseHash", (short) 1, 0);
    

    public static final Logger logger = LoggerFactory.getLogger(ResponseHashType.class);
    private static ResponseHashType INSTANCE = new ResponseHashType();

    @Override
    public void visit(Node node, NodeVisitor visitor) {
        // A single string has no child nodes, so only the base visit runs.
        MESSAGEDESCRIPTOR.visit(node, visitor);
    }

    @Override
    public Node create(ContentHash hash) {
        // Nodes built from a content hash are CompleteResponse objects; read produces
        // CompleteResponseValue objects instead.
        return new CompleteResponse(hash);
    }
    
    @Override
    public Node wrap(Node node) {
        // The cast fails with ClassCastException for any node that isn't a ResponseHash.
        return new DelegatingUser((ResponseHash) node);
    }
    
    @Override
    public Node read(DataReader reader, Repository repository) throws StreamParseException, JsonParseException {
    	// Left null when the map lacks responseHash; with a repeated field the last value wins.
    	String hash = null;
    	
    	// One iteration per field: read the name, advance onto the value, then consume the value
    	// through the codec or skip it.
    	while (!reader.isMapEnd()) {
    		String f = reader.readFieldName();
    		reader.advance();
    		boolean resolved = false;
    		
    		if (f.equals(responseHashField.getName())) {
    			hash = (String) responseHashField.read(reader, repository);
    			resolved = true;
    		} 
    		// Logged at info and skipped, so unknown fields don't stop the parse.
    		if (!resolved) {
    			logger.info("{} not found", f);
    			reader.skipChildren();
    		}
    	}    	
    	
        return new CompleteResponseValue(hash);
    }
    
    @Override
    public void write(Node node, ValueWriter writer) {
        ResponseHash responseHash = (ResponseHash) node;
        // The base write emits nothing, so responseHash is the only field written.
        MESSAGEDESCRIPTOR.write(node, writer);
    	    	    	
		writer.writeString(responseHashField, responseHash.getHash());
    }
    
  @Override
  public Map<String, FieldCodec> getFields() {
      if (fieldMap == null) {
          ImmutableMap.Builder builder = new ImmutableMap.Builder<>();
          // Base entries go in first; the builder's build would throw IllegalArgumentException if
          // a base entry were also named responseHash.
          builder.putAll(MESSAGEDESCRIPTOR.getFields());
          
          builder.put(responseHashField.getName(), responseHashField);            
          fieldMap = builder.build();
      }
      return fieldMap;
  }


  /**
   * Initialized after INSTANCE in textual order, so nothing the constructor runs may read it.
   */
  private static final MessageType MESSAGEDESCRIPTOR = MessageType.getInstance();

  private ResponseHashType () {
  }

  public static ResponseHashType getInstance() {
      return INSTANCE;
  }
  
  @Override
  public String getName() {
      return uid;
  }

  @Override
  public NodeDescriptor<?>[] getSubDescriptors() {
      return new NodeDescriptor[0];
  }  
  
}
