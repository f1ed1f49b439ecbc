/*
 * Descriptor for the base hash message type, which carries no fields of its own. create yields a
 * PendingResponse and wrap a DelegatingFlag, while visit and write do nothing and read refuses to
 * parse. MissingHashesType and ResponseHashType hold this singleton and call its visit, write and
 * getFields before or alongside their own field, so the base contributes nothing to those steps.
 */
package app.protocol.serializers;

import json.codec.DataReader;
import com.google.common.collect.ImmutableMap;
import app.delegate.DelegatingFlag;
import dispatch.Repository;
import app.hash.ContentHash;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.protocol.messages.HashMessage;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import sync.responses.PendingResponse;

import java.util.Map;

public class MessageType extends AbstractNodeDescriptor {
	public Map<String, FieldCodec> fieldMap;

	public static final String uid = "187405939555161666531507514201433425116";

    public static final Logger logger = LoggerFactory.getLogger(MessageType.class);
    private static MessageType INSTANCE = new MessageType();

    @Override
    public void visit(Node node, NodeVisitor visitor) {
    }

    @Override
    public Node create(ContentHash hash) {
        return new PendingResponse(hash);
    }
    
    @Override
    public Node wrap(Node node) {
        // The node must be a HashMessage, or the cast throws ClassCastException.
        return new DelegatingFlag((HashMessage) node);
    }
    
    @Override
    public Node read(DataReader reader, Repository repository) {
        // A base message can't be parsed on its own; each concrete message type reads through its
        // own descriptor.
        throw new UnsupportedOperationException();
    }
    
    @Override
    public void write(Node node, ValueWriter writer) {
    }
    
  @Override
  public Map<String, FieldCodec> getFields() {
      // The map is empty, so subtypes that merge it with putAll gain no entries from it.
      if (fieldMap == null) {
          ImmutableMap.Builder builder = new ImmutableMap.Builder<>();
          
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
      // No nested node types.
      return new NodeDescriptor[0];
  }  
    
}
