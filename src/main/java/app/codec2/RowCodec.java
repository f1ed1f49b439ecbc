/*
 * Converts Aanvraag nodes to and from a keyed stream of uid, status, van, tot, type and label.
 * Writing, the field map and the ids 1 to 6 follow that order. Reading accepts the keys in any
 * order and returns an AanvraagValue. Each field codec picks its Aanvraag getter by the mode given
 * in the constructor.
 */
package app.codec2;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.Map;

import org.joda.time.DateTime;

import app.value.AanvraagValue;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingEvent;
import dispatch.Repository;
import app.hash.ContentHash;
import json.codec.DataReader;
import json.codec.StreamParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import model.Aanvraag;
import model.Status;
import com.google.common.collect.ImmutableMap;
import valuetypes.EnumOrListType;
import valuetypes.PrimitiveType;

/**
 * Describes Aanvraag nodes, which have six scalar fields and no child nodes.
 */
public class RowCodec extends AbstractNodeDescriptor
{
  public Map<String, FieldCodec> fieldMap;
  public final PrimitiveType labelField;
  /**
   * Built by CellsFieldCodec with the Status enum; its mode 0 reads Aanvraag.getStatus.
   */
  public final EnumOrListType statusField;
  public final PrimitiveType totalField;
  public final PrimitiveType typeField;
  public final PrimitiveType uidField;
  public final PrimitiveType vanField;

  public static final String uid = "729760457128504323616583345430408754326";

  @Override
  public Node wrap(Node value) {
    Aanvraag view = (Aanvraag) value;
    return new ForwardingEvent(view);
  }

  @Override
  public void visit(Node value, NodeVisitor visitor) {
    // There is nothing to visit. The cast only rejects a non-Aanvraag with ClassCastException.
    Aanvraag ep = (Aanvraag) value;
  }

  @Override
  public Node read(DataReader reader, Repository scope) throws StreamParseException, JsonParseException
  {
    // A missing key leaves its local null, status included, and the null goes to AanvraagValue.
    String uid = null;
    Status status = null;
    DateTime van = null;
    DateTime totale = null;
    String type = null;
    String label = null;

    while(!reader.isMapEnd())
    {
      // A repeated key overwrites the earlier value, so the last occurrence wins. Unknown keys are
      // logged and skipped.
      String name = reader.readFieldName();
      reader.advance();
      if(name.equals(this.uidField.getName()))
        uid = (String) this.uidField.read(reader, scope);
      else if(name.equals(this.statusField.getName()))
        status = (Status) this.statusField.read(reader, scope);
      else if(name.equals(this.vanField.getName()))
        van = (DateTime) this.vanField.read(reader, scope);
      else if(name.equals(this.totalField.getName()))
        totale = (DateTime) this.totalField.read(reader, scope);
      else if(name.equals(this.typeField.getName()))
        type = (String) this.typeField.read(reader, scope);
      else if(name.equals(this.labelField.getName()))
        label = (String) this.labelField.read(reader, scope);
      else { logger.info("{} not found", name); reader.skipChildren(); }
    }
    // Argument order is uid, status, van, tot, type, label, matching the write order.
    return new AanvraagValue(uid, status, van, totale, type, label);
  }

  @Override
  public void write(Node value, ValueWriter writer)
  {
    Aanvraag node0 = (Aanvraag) value;
    writer.writeString(uidField, node0.getUid());
    // Status goes through writeEnum because statusField is an EnumOrListType, not a PrimitiveType.
    writer.writeEnum(statusField, node0.getStatus());  
    writer.writeDateTime(vanField, node0.getVan());
    writer.writeDateTime(totalField, node0.getTot());
    writer.writeString(typeField, node0.getType());
    writer.writeString(labelField, node0.getLabel());
  }

  @Override
  public Map<String, FieldCodec> getFields() {
    if(fieldMap == null)
    {
      // The names here are all distinct. Adding a field with an existing name would make build
      // throw IllegalArgumentException.
      ImmutableMap.Builder<String, FieldCodec> b = new ImmutableMap.Builder<String, FieldCodec>();
      b.put(uidField.getName(), uidField);
      b.put(statusField.getName(), statusField);
      b.put(vanField.getName(), vanField);
      b.put(totalField.getName(), totalField);
      b.put(typeField.getName(), typeField);
      b.put(labelField.getName(), labelField);
      fieldMap = b.build();
    }
    return fieldMap;}

  /**
   * Modes select getters. StringFieldCodec gives label for 0, type for 1 and uid for 2 through its
   * default branch. DateFieldCodec gives tot for 0 and van for 1. Swapping a mode would write one
   * getter's value under another key.
   */
  private RowCodec()
  {
    super();
    labelField = new StringFieldCodec(this, "label", (short) 6, 0);
    statusField = new CellsFieldCodec(this, Status.class, "status", (short) 2, 0);
    totalField = new DateFieldCodec(this, "tot", (short) 4, 0);
    typeField = new StringFieldCodec(this, "type", (short) 5, 1);
    uidField = new StringFieldCodec(this, "uid", (short) 1, 2);
    vanField = new DateFieldCodec(this, "van", (short) 3, 1);
  }

  /**
   * Built before logger is assigned, so the constructor must not log.
   */
  private static RowCodec instance = new RowCodec();
  public static RowCodec getInstance(){return instance;}

  @Override public String getName() {return uid;}
  public static final Logger logger = LoggerFactory.getLogger(RowCodec.class);
  
  @Override public Node create(ContentHash sameAs) {return new app.access.Aanvraag(sameAs);}

  @Override public NodeDescriptor<?>[] getSubDescriptors() {return new NodeDescriptor[0];}; 

}
