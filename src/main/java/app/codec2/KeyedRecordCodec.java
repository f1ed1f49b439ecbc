/*
 * Writes Sample nodes as two strings, uid then label. NamedRecordCodec delegates its writing, its
 * visiting and its field map to this class. Reading is not supported here, and visiting passes
 * nothing on.
 */
package app.codec2;

import java.util.Map;

import app.access.AbstractAanvraagCategorie;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingNamedEntry;
import dispatch.Repository;
import app.hash.ContentHash;
import json.codec.DataReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import model.Sample;
import com.google.common.collect.ImmutableMap;
import valuetypes.PrimitiveType;

public class KeyedRecordCodec extends AbstractNodeDescriptor
{
  public Map<String, FieldCodec> fieldMap;
  public final PrimitiveType labelField;
  public final PrimitiveType uidField;

  public static final String uid = "276786558025402301446016451005421870721";

  @Override public Node create(ContentHash sameAs) {return new AbstractAanvraagCategorie(sameAs);}

  @Override public Node wrap(Node value) {
    Sample view = (Sample) value;
    return new ForwardingNamedEntry(view);
  }

  /**
   * Always throws UnsupportedOperationException. NamedRecordCodec parses the same two keys with
   * its own codecs.
   */
  @Override public Node read(DataReader reader, Repository scope) { throw new UnsupportedOperationException();}

  @Override
  public Map<String, FieldCodec> getFields() {
    if(fieldMap == null)
    {
      ImmutableMap.Builder<String, FieldCodec> b = new ImmutableMap.Builder<String, FieldCodec>();
      // Uid is listed before label, the same order writeRecord emits.
      b.put(uidField.getName(), uidField);
      b.put(labelField.getName(), labelField);
      fieldMap = b.build();
    }
    return fieldMap;}

  private KeyedRecordCodec()
  {
    super();
    // NameFieldCodec reads the label for mode 0 and the uid for any other mode, so these modes
    // must stay paired with their keys.
    labelField = new NameFieldCodec(this, "label", (short) 2, 0);
    uidField = new NameFieldCodec(this, "uid", (short) 1, 1);
  }

  /**
   * Built before logger is assigned, so the constructor must not log.
   */
  private static KeyedRecordCodec instance = new KeyedRecordCodec();
  public static KeyedRecordCodec getInstance(){return instance;}

  @Override public String getName() {return uid;}
  public static final Logger logger = LoggerFactory.getLogger(KeyedRecordCodec.class);
  
  /**
   * Nothing reaches the visitor. The cast only rejects a non-Sample with ClassCastException.
   */
  @Override public void visit(Node sameAs, NodeVisitor visitor) {  Sample obj = (Sample) sameAs;}
  @Override public NodeDescriptor<?>[] getSubDescriptors() {return new NodeDescriptor[0];}; 

  public void writeRecord(Sample obj, ValueWriter writer)
  {
    writer.writeString(uidField, obj.getUid());
    writer.writeString(labelField, obj.getLabel());
  }
  @Override public void write(Node obj, ValueWriter writer) { writeRecord((Sample) obj, writer);}

}
