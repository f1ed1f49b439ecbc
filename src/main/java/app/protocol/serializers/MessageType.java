package app.protocol.serializers;

import json.codec.DataReader;
import collect.MapBuilder;
import app.delegate.DelegatingFlag;
import dispatch.Repository;
import app.hash.ContentHash;
import logging.Logger;
import logging.LoggerFactory;
import app.protocol.messages.HashMessage;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import sync.responses.PendingResponse;

import java.util.Map;

/**
 * Base descriptor for hash messages; writes, visits and declares no fields of its own, so
 * delegating subtypes add nothing by calling it.
 */
public class MessageType extends AbstractNodeDescriptor {
	public Map<String, FieldCodec> fieldMap;

	public static final String uid = "187405939555161666531507514201433425116";

    public static final Logger logger = LoggerFactory.getLogger(MessageType.class);
    private static MessageType INSTANCE = new MessageType();

    @Override
    public void writeFields(Node node, NodeVisitor visitor) {
    }

    @Override
    public Node create(ContentHash hash) {
        return new PendingResponse(hash);
    }
    
    @Override
    public Node newWriter(Node node) {
        return new DelegatingFlag((HashMessage) node);
    }
    
    @Override
    public Node read(DataReader reader, Repository repository) {
        // Only concrete message types can be read; reading through this base always throws.
        throw new UnsupportedOperationException();
    }
    
    @Override
    public void writeTo(Node node, ValueWriter writer) {
    }
    
  @Override
  public Map<String, FieldCodec> getFields() {
      // Always an empty map, built once and cached.
      if (fieldMap == null) {
          MapBuilder builder = new MapBuilder<>();
          
          fieldMap = builder.build();
      }
      return fieldMap;
  }


  private MessageType () {
  }

  public static MessageType getInstance() {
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
