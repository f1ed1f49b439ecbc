/*
 * Converts TotaalQuarinixRow nodes to and from the same two keys CellListCodec uses, label and
 * cellen, so one stream layout serves both types. Reading builds a TotaalQuarinixValue with this
 * class's codecs. Writing, visiting and the field map go through the CellListCodec singleton in
 * groupCodec.
 */
package app.codec2;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.List;
import java.util.Map;

import app.value.TotaalQuarinixValue;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingEntryGroup;
import dispatch.Repository;
import app.hash.ContentHash;
import json.codec.DataReader;
import json.codec.StreamParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import model.Cell;
import model.CellList;
import model.TotaalQuarinixRow;
import com.google.common.collect.ImmutableMap;
import valuetypes.DescriptorType;
import valuetypes.EnumOrListType;
import valuetypes.PrimitiveType;

/**
 * Describes TotaalQuarinixRow nodes by reusing CellListCodec for write, visit and the field map. The own
 * cells and label codecs serve only read.
 */
public class CellSetCodec extends AbstractNodeDescriptor
{
  /**
   * Built with the same key and id as CellListCodec's cells but a different mode number.
   */
  public final EnumOrListType cells;
  public final PrimitiveType label;
  public Map<String, FieldCodec> fieldMap;

  public static final String uid = "275925486824133677340333875458410853882";

  @Override
  public Node wrap(Node value) {
    TotaalQuarinixRow view = (TotaalQuarinixRow) value;
    return new ForwardingEntryGroup(view);
  }

  @Override
  public void visit(Node value, NodeVisitor visitor) {
    TotaalQuarinixRow ep = (TotaalQuarinixRow) value;
    // Only the cells reach the visitor, in list order, through CellListCodec's overload.
    groupCodec.visit(ep, visitor);
  }

  @Override
  public Node read(DataReader reader, Repository scope) throws StreamParseException, JsonParseException
  {
    String label = null;
    List<Cell> cells = null;

    // Unknown keys are logged and skipped, and a key that never appears leaves its local null for
    // the value object.
    while(!reader.isMapEnd())
    {
      String name = reader.readFieldName();
      reader.advance();
      if(name.equals(this.label.getName()))
        label = (String) this.label.read(reader, scope);
      else if(name.equals(this.cells.getName()))
        cells = (List<Cell>) this.cells.read(reader, scope);
      else { logger.info("{} not found", name); reader.skipChildren(); }
    }
    return new TotaalQuarinixValue(label, cells);
  }

  @Override
  public void write(Node value, ValueWriter writer)
  {
    // Assigning a TotaalQuarinixRow to CellList requires TotaalQuarinixRow to be one. Label is written before
    // cells, using CellListCodec's codecs.
    CellList node0 = (TotaalQuarinixRow) value;
    writer.writeString(groupCodec.label, node0.getLabel());
    writer.writeList(groupCodec.cells, node0.getCells());
  }

  @Override
  public Map<String, FieldCodec> getFields() {
    // The map is a copy of CellListCodec's, so it lists label then cellen and holds
    // CellListCodec's codecs, not the ones built below.
    if(fieldMap == null)
    {
      ImmutableMap.Builder<String, FieldCodec> b = new ImmutableMap.Builder<String, FieldCodec>();
      b.putAll(groupCodec.getFields());
      fieldMap = b.build();
    }
    return fieldMap;}

  private CellSetCodec()
  {
    super();
    // Key cellen and id 2 match CellListCodec, so read accepts what write emits through the shared
    // codecs.
    cells = new ListFieldDescriptor(this, new DescriptorType<>(Cell.class), "cellen", (short) 2, 5);
    label = new MultiStringAccessor(this, "label", (short) 1, 6);
  }

  /**
   * Created before groupCodec is assigned, so the constructor must not touch groupCodec. The other
   * methods run later, once it is set.
   */
  private static CellSetCodec instance = new CellSetCodec();
  public static CellSetCodec getInstance(){return instance;}

  @Override public String getName() {return uid;}
  public static final Logger logger = LoggerFactory.getLogger(CellSetCodec.class);
  
  @Override public Node create(ContentHash sameAs) {return new app.access.TotaalQuarinixRow(sameAs);}

  @Override public NodeDescriptor<?>[] getSubDescriptors() {return new NodeDescriptor[0];}; 


  private static final CellListCodec groupCodec = CellListCodec.getInstance();
}
