/*
 * Converts CellList nodes to and from a keyed field stream that holds a label string and a list of
 * Cell nodes under the key cellen. Reading returns a QuarinixRowValue. Visiting hands each cell to
 * the visitor but not the label. CellSetCodec reuses this singleton's label and cells codecs, its
 * field map and its visit overload.
 */
package app.codec2;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.List;
import java.util.Map;

import app.value.QuarinixRowValue;
import app.access.QuarinixRow;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingEntryList;
import dispatch.Repository;
import app.hash.ContentHash;
import json.codec.DataReader;
import json.codec.StreamParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import model.Cell;
import model.CellList;
import com.google.common.collect.ImmutableMap;
import valuetypes.DescriptorType;
import valuetypes.EnumOrListType;
import valuetypes.PrimitiveType;

public class CellListCodec extends AbstractNodeDescriptor
{
  public final EnumOrListType cells;
  public final PrimitiveType label;
  /**
   * Null until the first getFields call builds and caches it.
   */
  public Map<String, FieldCodec> fieldMap;

  public static final String uid = "27768931267023916553526045489740981364";

  @Override public Node create(ContentHash sameAs) {return new QuarinixRow(sameAs);}

  @Override public Node wrap(Node value) {
    CellList view = (CellList) value;
    return new ForwardingEntryList(view);
  }

  @Override
  public void write(Node value, ValueWriter writer) {
    CellList ep = (CellList) value;
    writer.writeString(label, ep.getLabel());
    writer.writeList(cells, ep.getCells());
  }

  @Override
  public Node read(DataReader reader, Repository scope) throws StreamParseException, JsonParseException
  {
    String label = null;
    List<Cell> cells = null;

    // Fields are matched by name, so their order in the input does not matter. A field that never
    // appears leaves its local null, and that null is passed to QuarinixRowValue.
    while(!reader.isMapEnd())
    {
      String name = reader.readFieldName();
      reader.advance();
      // Matching is by getName, so the list arrives under cellen. A repeated key overwrites the
      // earlier value.
      if(name.equals(this.label.getName()))
        label = (String) this.label.read(reader, scope);
      else if(name.equals(this.cells.getName()))
        cells = (List<Cell>) this.cells.read(reader, scope);
      else { logger.info("{} not found", name); reader.skipChildren(); }
    }
    return new QuarinixRowValue(label, cells);
  }


  @Override
  public Map<String, FieldCodec> getFields() {
    if(fieldMap == null)
    {
      ImmutableMap.Builder<String, FieldCodec> b = new ImmutableMap.Builder<String, FieldCodec>();
      b.put(label.getName(), label);
      b.put(cells.getName(), cells);
      fieldMap = b.build();
    }
    return fieldMap;}

  private CellListCodec()
  {
    super();
    // The Java field is cells but its key is cellen. Ids 2 and 1 give label the first id even
    // though cells is built first.
    cells = new ListFieldDescriptor(this, new DescriptorType<>(Cell.class), "cellen", (short) 2, 4);
    label = new MultiStringAccessor(this, "label", (short) 1, 5);
  }

  /**
   * Built during static initialisation before logger is assigned, so the constructor must not log.
   */
  private static CellListCodec instance = new CellListCodec();
  public static CellListCodec getInstance(){return instance;}

  @Override public String getName() {return uid;}
  public static final Logger logger = LoggerFactory.getLogger(CellListCodec.class);
  
  /**
   * Casting to CellList and calling the overload lets CellSetCodec pass its own nodes to the same
   * walk.
   */
  @Override public void visit(Node sameAs, NodeVisitor visitor) {  visit((CellList) sameAs, visitor);}
  @Override public NodeDescriptor<?>[] getSubDescriptors() {return new NodeDescriptor[0];}; 

  public void visit(CellList obj, NodeVisitor visitor)
  {
    // A null cell list visits nothing. Cells are visited in list order, and the label is never
    // passed to the visitor.
    if(obj.getCells() != null) 
      for(Cell cell : obj.getCells())
        visitor.visitNode(cell);
  }

}
