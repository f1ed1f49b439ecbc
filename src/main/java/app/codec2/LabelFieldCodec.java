/*
 * Returns a Sample node's label for mode 0 or its uid for any other mode, and extract and
 * describeFor give the same string. NamedRecordCodec builds label with 0 and uid with 1.
 */
package app.codec2;

import data.node.Node;
import model.Sample;
import valuetypes.PrimitiveType;

class LabelFieldCodec extends PrimitiveType
{
  // selects which field of the node this codec reads
  public final int mode;
  public LabelFieldCodec(NamedRecordCodec outer, String name, short id, int mode)
  {
    super(name, 4);
    this.mode = mode;
  }
  @Override public Object extract(Node node )
  {
    switch(mode)
    {
      case 0 : return describeFor(node);
      default: return describeFor(node);
    }
  }
  @Override public String describeFor(Node node)
  {
    switch(mode)
    {
      case 0 : return ((Sample)node).getLabel();
      default: return ((Sample)node).getUid();
    }
  }
}
