/*
 * Converts SubAanvraagCategorie nodes to and from a keyed stream of uid and label. Reading matches
 * keys against this class's codecs and returns a SubAanvraagCategorieValue. Writing uses the
 * KeyedRecordCodec singleton's codecs under the same key names, so read accepts what write emits.
 * Visiting through KeyedRecordCodec passes nothing to the visitor.
 */
package app.codec2;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.Map;

import app.value.SubAanvraagCategorieValue;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingNamedItem;
import dispatch.Repository;
import app.hash.ContentHash;
import json.codec.DataReader;
import json.codec.StreamParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import model.SubAanvraagCategorie;
import model.Sample;
import com.google.common.collect.ImmutableMap;
import valuetypes.PrimitiveType;

/**
 * Describes SubAanvraagCategorie nodes. Write, visit and the field map all go through the shared
 * KeyedRecordCodec. This class's own label and uid codecs are used only by read.
 */
public class NamedRecordCodec extends AbstractNodeDescriptor
{
  public Map<String, FieldCodec> fieldMap;
  public final PrimitiveType labelField;
  public final PrimitiveType uidField;

  public static final String uid = "200311696588085188166966584519821966800";

  @Override public Node create(ContentHash sameAs) {return new app.access.SubAanvraagCategorie(sameAs);}

  @Override
  public Node wrap(Node value) {
    SubAanvraagCategorie view = (SubAanvraagCategorie) value;
    return new ForwardingNamedItem(view);
  }

  @Override
  public void visit(Node value, NodeVisitor visitor) {
    SubAanvraagCategorie ep = (SubAanvraagCategorie) value;
    // KeyedRecordCodec.visit only casts, so no node reaches the visitor.
    unitCodec.visit(ep, visitor);
  }

  @Override
  public Node read(DataReader reader, Repository scope) throws StreamParseException, JsonParseException
  {
    // A key that never appears leaves its local null for the value object.
    String uid = null;
    String label = null;

    while(!reader.isMapEnd())
    {
      String name = reader.readFieldName();
      reader.advance();
      // A repeated key overwrites the earlier value, and any key other than uid or label is logged
      // and skipped.
      if(name.equals(this.uidField.getName()))
        uid = (String) this.uidField.read(reader, scope);
      else if(name.equals(this.labelField.getName()))
        label = (String) this.labelField.read(reader, scope);
      else { logger.info("{} not found", name); reader.skipChildren(); }
    }
    return new SubAanvraagCategorieValue(uid, label);
  }

  @Override
  public void write(Node value, ValueWriter writer)
  {
    // Assigning a SubAanvraagCategorie to Sample requires SubAanvraagCategorie to be a Sample. Fields go out through
    // KeyedRecordCodec's codecs, uid before label.
    Sample node0 = (SubAanvraagCategorie) value;
    writer.writeString(unitCodec.uidField, node0.getUid());
    writer.writeString(unitCodec.labelField, node0.getLabel());
  }

  @Override
  public Map<String, FieldCodec> getFields() {
    if(fieldMap == null)
    {
      ImmutableMap.Builder<String, FieldCodec> b = new ImmutableMap.Builder<String, FieldCodec>();
      // Copies KeyedRecordCodec's map, so its entries are uid then label and hold
      // KeyedRecordCodec's codecs rather than the ones built below.
      b.putAll(unitCodec.getFields());
      fieldMap = b.build();
    }
    return fieldMap;}

  private NamedRecordCodec()
  {
    super();
    // LabelFieldCodec maps mode 0 to label and other modes to uid. Ids 2 and 1 match
    // KeyedRecordCodec's.
    labelField = new LabelFieldCodec(this, "label", (short) 2, 0);
    uidField = new LabelFieldCodec(this, "uid", (short) 1, 1);
  }

  /**
   * Created before unitCodec and logger are assigned, so the constructor must use neither.
   */
  private static NamedRecordCodec instance = new NamedRecordCodec();
  public static NamedRecordCodec getInstance(){return instance;}

  @Override public String getName() {return uid;}
  public static final Logger logger = LoggerFactory.getLogger(NamedRecordCodec.class);
  
  @Override public NodeDescriptor<?>[] getSubDescriptors() {return new NodeDescriptor[0];}; 


  private static final KeyedRecordCodec unitCodec = KeyedRecordCodec.getInstance();
}
