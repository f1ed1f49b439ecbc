package app.codec2;

import data.node.AbstractNodeDescriptor;
import data.node.Node;
import model.Cell;
import model.Aanvraag;
import valuetypes.EnumOrListType;

class CellsFieldCodec extends EnumOrListType
{
  // selects which node type and field this codec reads
  public final int mode;
  public CellsFieldCodec(AbstractNodeDescriptor outer, Class enumeration, String name, short id, int mode)
  {
    super(enumeration, name, ENUM);
    this.mode = mode;
  }
  /**
   * Mode 0 returns an Aanvraag's status. Every other mode casts to Cell and returns its value.
   */
  @Override public Object extract(Node node )
  {
    switch(mode)
    {
      case 0 : return ((Aanvraag)node).getStatus();
      default: return ((Cell)node).getStatus();
    }
  }
}
