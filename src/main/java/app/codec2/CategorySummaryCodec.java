/*
 * Converts VerlofAanvraagCommand nodes to and from a keyed field stream through a single, eagerly
 * built instance. Writing emits ShiftSwapType's field values first and then four own fields.
 * Reading matches keys only against the four own codecs and returns a VerlofAanvraagCommandValue.
 * Visiting and the shared part of the field map go to the ShiftSwapType singleton held in
 * groupCodec.
 */
package app.codec2;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.Map;

import org.joda.time.DateTime;

import app.value.VerlofAanvraagCommandValue;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingSpan;
import dispatch.Repository;
import app.hash.ContentHash;
import json.codec.DataReader;
import json.codec.StreamParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import model.VerlofAanvraagCommand;
import com.google.common.collect.ImmutableMap;
import valuetypes.PrimitiveType;

/**
 * Describes VerlofAanvraagCommand nodes. It combines the shared ShiftSwapType fields with its own
 * category, subcategory, van and tot fields.
 */
public class CategorySummaryCodec extends AbstractNodeDescriptor
{
  /**
   * Null until the first getFields call builds and caches the merged map.
   */
  public Map<String, FieldCodec> fieldMap;
  public final PrimitiveType categoryUidField;
  public final PrimitiveType subcategoryUidField;
  public final PrimitiveType totalField;
  public final PrimitiveType vanField;

  public static final String uid = "189642811691319341773833072094080743690";

  /**
   * The qualified name selects app.access.VerlofAanvraagCommand, not the imported model type of
   * the same simple name.
   */
  @Override public Node create(ContentHash sameAs) {return new app.access.VerlofAanvraagCommand(sameAs);}

  @Override
  public Node wrap(Node value) {
    // A node of any other type fails this cast with ClassCastException.
    VerlofAanvraagCommand view = (VerlofAanvraagCommand) value;
    return new ForwardingSpan(view);
  }

  @Override
  public void visit(Node value, NodeVisitor visitor) {
    VerlofAanvraagCommand ep = (VerlofAanvraagCommand) value;
    groupCodec.visitFields(ep, visitor);
  }

  @Override
  public Node read(DataReader reader, Repository scope) throws StreamParseException, JsonParseException
  {
    // A key that never appears leaves its local null, and that null reaches the value object.
    String categoryUid = null;
    String subcategoryUid = null;
    DateTime van = null;
    DateTime totale = null;

    while(!reader.isMapEnd())
    {
      String name = reader.readFieldName();
      // advance is called after the key is taken and before the field codec reads. A repeated key
      // overwrites the earlier value, so the last one wins.
      reader.advance();
      // Keys are compared with each codec's getName, so the input uses categoryUid,
      // subcategoryUid, van and tot. Any other key is logged at info level and its value skipped.
      if(name.equals(this.categoryUidField.getName()))
        categoryUid = (String) this.categoryUidField.read(reader, scope);
      else if(name.equals(this.subcategoryUidField.getName()))
        subcategoryUid = (String) this.subcategoryUidField.read(reader, scope);
      else if(name.equals(this.vanField.getName()))
        van = (DateTime) this.vanField.read(reader, scope);
      else if(name.equals(this.totalField.getName()))
        totale = (DateTime) this.totalField.read(reader, scope);
      else { logger.info("{} not found", name); reader.skipChildren(); }
    }
    // Arguments go in the order category, subcategory, van, tot, with van before tot.
    return new VerlofAanvraagCommandValue(categoryUid, subcategoryUid, van, totale);
  }

  @Override
  public void write(Node value, ValueWriter writer)
  {
    VerlofAanvraagCommand node0 = (VerlofAanvraagCommand) value;
    // ShiftSwapType's values are written before the four own fields, the same order getFields
    // uses.
    groupCodec.writeFieldValues(node0, writer);
    writer.writeString(categoryUidField, node0.getCategoryUid());
    writer.writeString(subcategoryUidField, node0.getSubcategoryUid());
    writer.writeDateTime(vanField, node0.getVan());
    writer.writeDateTime(totalField, node0.getTot());
  }

  @Override
  public Map<String, FieldCodec> getFields() {
    if(fieldMap == null)
    {
      ImmutableMap.Builder<String, FieldCodec> b = new ImmutableMap.Builder<String, FieldCodec>();
      // The own four are put after ShiftSwapType's fields. A name present in both makes build()
      // throw IllegalArgumentException.
      b.putAll(groupCodec.getFields());
      b.put(categoryUidField.getName(), categoryUidField);
      b.put(subcategoryUidField.getName(), subcategoryUidField);
      b.put(vanField.getName(), vanField);
      b.put(totalField.getName(), totalField);
      fieldMap = b.build();
    }
    return fieldMap;}

  /**
   * TotalFieldCodec reads tot for mode 0 and van for mode 1, so swapping these modes would write
   * each date under the other's key. Ids run 1 to 4 in the order write emits the fields.
   */
  private CategorySummaryCodec()
  {
    super();
    categoryUidField = new CategoryFieldCodec(this, "categoryUid", (short) 1, 0);
    subcategoryUidField = new CategoryFieldCodec(this, "subcategoryUid", (short) 2, 1);
    totalField = new TotalFieldCodec(this, "tot", (short) 4, 0);
    vanField = new TotalFieldCodec(this, "van", (short) 3, 1);
  }

  /**
   * Static fields initialise in textual order, so logger and groupCodec are still null while this
   * constructor runs, and the constructor must not use them.
   */
  private static CategorySummaryCodec instance = new CategorySummaryCodec();
  public static CategorySummaryCodec getInstance(){return instance;}

  @Override public String getName() {return uid;}
  public static final Logger logger = LoggerFactory.getLogger(CategorySummaryCodec.class);
  
  @Override public NodeDescriptor<?>[] getSubDescriptors() {return new NodeDescriptor[0];}; 


  private static final ShiftSwapType groupCodec = ShiftSwapType.getInstance();
}
