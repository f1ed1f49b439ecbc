package app.codec2;

import data.node.Node;
import model.Aanvraag;
import valuetypes.PrimitiveType;

class StringFieldCodec extends PrimitiveType
{
  // selects which field of the node this codec reads
  public final int mode;
  public StringFieldCodec(RowCodec outer, String name, short id, int mode)
  {
    super(name, 4);
    this.mode = mode;
  }
  @Override public Object extract(Node node )
  {
    switch(mode)
    {
      case 0 : return describeFor(node);
      case 1 : return describeFor(node);
      default: return describeFor(node);
    }
  }
  /**
   * Mode 0 reads the label, 1 the type, and any other value the uid. A node that is not a
   * Aanvraag fails the cast with ClassCastException.
   */
  @Override public String describeFor(Node node)
  {
    switch(mode)
    {
      case 0 : return ((Aanvraag)node).getLabel();
      case 1 : return ((Aanvraag)node).getType();
      default: return ((Aanvraag)node).getUid();
    }
  }
}
