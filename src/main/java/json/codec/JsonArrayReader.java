package json.codec;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import app.hash.ContentHash;
import app.hash.DescriptorRegistry;
import app.hash.RegistryException;
import data.node.AbstractNode;
import data.node.Node;
import data.node.NodeDescriptor;
import dispatch.Repository;
import lombok.SneakyThrows;
import org.joda.time.DateTime;

/**
 * Reads typed objects encoded as
 * 
 * [ typeId, { field: value, ... } ]
 * 
 */
public class JsonArrayReader extends JsonReader {
	
	
	
	public JsonArrayReader(JsonFactory factory, TypeIdResolver resolver) {
		super(factory, resolver);
	}
	
	public JsonArrayReader(JsonParser parser, TypeIdResolver resolver) {
		super(parser, resolver);
	}

	/**
	 * DateTime values are encoded as seconds.
	 */
	@Override
	@SneakyThrows
	public DateTime readDateTime() {
		
		// TODO: should we allow ISO date strings to be read in?
		
	  return new DateTime(parser.getLongValue() * 1000L);
	}

  @Override
  @SneakyThrows
  public  Node readNode(ContentHash hash, Repository dataRepository) throws StreamParseException, JsonParseException {
    
    // The caller must leave the parser on '['. The first element is the descriptor name, looked up
    // in DescriptorRegistry.
    if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
      throw new StreamParseException("expected at start array");
    }
    
    // find the descriptor in a global registry
    parser.nextToken();
    NodeDescriptor descriptor = null;
    try {
      descriptor = DescriptorRegistry.findDescriptor(parser.getText());
    } catch (RegistryException e) {
      throw new StreamParseException(e);
    }
    
    // The second element must be the field object, where the descriptor starts reading.
    parser.nextToken();
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      throw new StreamParseException("expected at start object");
    }
    
    AbstractNode node = (AbstractNode) descriptor.read(this, dataRepository);
    
    // The descriptor read must end on the object's closing brace. isArrayEnd advances one token,
    // and that token must close the wrapping array.
    if (!super.isArrayEnd()) {
      throw new StreamParseException("expected at end array");
    }
    
    // As in the object form, a non-null hash replaces the node's hash, and the node is stored
    // before it is returned.
    if (hash != null) {
      node.setHash(hash);
    }
    dataRepository.put(node);
    return node;
  }
	

	@Override
	protected DataReader newReader(JsonParser parser, TypeIdResolver resolver) {
		// Keeps createReader() returning readers that expect the array form.
		return new JsonArrayReader(parser, resolver);
	}

  @Override
  public boolean isStartArray() {
    return parser.getCurrentToken() == JsonToken.START_ARRAY;
  }
  
  @Override
  @SneakyThrows
  public String currentText() {
    return parser.getText();
  }

	@Override
	@SneakyThrows
	public void close() {
		parser.close();
	}

	@Override
	@SneakyThrows
	public long readLong() {
		return parser.getLongValue();
	}
	
	@Override
	@SneakyThrows
	public short readShort() throws JsonParseException {
		return parser.getShortValue();
	}

	@Override
	public boolean isNull() {
		return (parser.getCurrentToken() == JsonToken.VALUE_NULL);
	}

	@Override
	@SneakyThrows
	public void advance() {
		parser.nextToken();
	}

	@Override
	@SneakyThrows
	public int readInt() {
		return parser.getIntValue();
	}

	@Override
	@SneakyThrows
	public boolean readBoolean() throws JsonParseException {
		return parser.getBooleanValue();
	}

}
