/*
 * Describes how a LoginValue node is built, walked, parsed and written. The singleton holds two
 * field codecs: loginUID, a ResponseHashField in its login variant, and value, a LoginValueField.
 * The same pair drives read, write and getFields. read walks a map field by field and builds a
 * SecureValueValue, while write emits the UID string and then the nested node. visit and
 * getSubDescriptors both expose the nested value as the only child.
 */
package app.protocol.serializers;

import json.codec.DataReader;
import json.codec.StreamParseException;
import com.google.common.collect.ImmutableMap;
import app.delegate.DelegatingValue;
import dispatch.Repository;
import app.hash.ContentHash;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.protocol.messages.LoginValue;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import sync.responses.SecureValue;
import sync.responsevalues.SecureValueValue;
import valuetypes.DescriptorType;
import valuetypes.PrimitiveType;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.Map;

public class LoginValueType extends AbstractNodeDescriptor {
    /**
     * Built on the first getFields call and reused afterwards.
     */
    public Map<String, FieldCodec> fieldMap;

	public static final String uid = "257490465524800701538553031447510851174";
    
    /**
     * Variant 1 makes extract read getLoginUid from a LoginValue rather than a response hash.
     */
    public final PrimitiveType loginUidField = new ResponseHashField(this, "loginUID", (short) 1, 1);
    public final DescriptorType<Node> valueField = new LoginValueField(this, "value", (short) 2, Node.descriptor);
    

    public static final Logger logger = LoggerFactory.getLogger(LoginValueType.class);
    /**
     * Created during class initialization and handed out by getInstance; the private constructor
     * keeps any other instance from being made.
     */
    private static LoginValueType INSTANCE = new LoginValueType();

    @Override
    public void visit(Node node, NodeVisitor visitor) {
        LoginValue loginValue = (LoginValue) node;
    	if ( loginValue.getValue() != null ) {
    		visitor.visitNode(loginValue.getValue());
    	}
    }

    @Override
    public Node create(ContentHash hash) {
        // Nodes made from a content hash are SecureValue objects; read produces SecureValueValue
        // objects instead.
        return new SecureValue(hash);
    }
    
    @Override
    public Node wrap(Node node) {
        return new DelegatingValue((LoginValue) node);
    }
    
    @Override
    public Node read(DataReader reader, Repository repository) throws StreamParseException, JsonParseException {
    	// Both stay null if their field never appears in the map, and that null is passed on to
    	// SecureValueValue.
    	String loginUid = null;
    	Node value = null;
    	
    	// Each pass reads one field name, moves the reader onto its value, and then consumes that
    	// value through the matching codec or by skipping it, so the next pass starts at the next
    	// name or at the map end.
    	while (!reader.isMapEnd()) {
    		String f = reader.readFieldName();
    		reader.advance();
    		boolean resolved = false;
    		
    		// The two name checks are separate ifs, but the field names differ, so at most one
    		// matches; a name seen twice overwrites the earlier value.
    		if (f.equals(loginUidField.getName())) {
    			loginUid = (String) loginUidField.read(reader, repository);
    			resolved = true;
    		} 
    		if (f.equals(valueField.getName())) {
				value = (Node) valueField.read(reader, repository);
    			resolved = true;
			} 
    		// Unknown names are logged at info level and their value is passed over with
    		// skipChildren so parsing can continue.
    		if (!resolved) {
    			logger.info("{} not found", f);
    			reader.skipChildren();
    		}
    	}    	
    	
        return new SecureValueValue(loginUid, value);
    }
    
    @Override
    public void write(Node node, ValueWriter writer) {
        LoginValue loginValue = (LoginValue) node;
    	    	    	
		// The UID is written before the nested value, the same order getFields lists them in.
		writer.writeString(loginUidField, loginValue.getLoginUid());
		
		// The nested value is written even when null; visit, by contrast, skips a null
		// value.
		writer.writeNode(valueField, loginValue.getValue());
    }
    
  @Override
  public Map<String, FieldCodec> getFields() {
      // On the first call the map is built with loginUID and then value; ImmutableMap keeps that
      // insertion order when iterated.
      if (fieldMap == null) {
          ImmutableMap.Builder builder = new ImmutableMap.Builder<>();
          builder.put(loginUidField.getName(), loginUidField);            
          builder.put(valueField.getName(), valueField);            
          fieldMap = builder.build();
      }
      return fieldMap;
  }


  /**
   * Private so the static INSTANCE stays the only instance.
   */
  private LoginValueType () {
  }

  public static LoginValueType getInstance() {
      return INSTANCE;
  }
  
  @Override
  public String getName() {
      return uid;
  }

  @Override
  public NodeDescriptor<?>[] getSubDescriptors() {
      // A fresh one-element array on each call, naming Node.descriptor as the type of the nested
      // value.
      return new NodeDescriptor[] {Node.descriptor};
  }  
  
}
