package app.codec2;

import org.joda.time.DateTime;

import data.node.Node;
import model.VerlofAanvraagCommand;
import valuetypes.PrimitiveType;

class TotalFieldCodec extends PrimitiveType
{
  // selects which field of the node this codec reads
  public final int mode;
  public TotalFieldCodec(CategorySummaryCodec outer, String name, short id, int mode)
  {
    super(name, DATETIME);
    this.mode = mode;
  }
  @Override public Object extract(Node node )
  {
    switch(mode)
    {
      case 0 : return readTotal(node);
      default: return readTotal(node);
    }
  }
  
  /**
   * Mode 0 reads a VerlofAanvraagCommand's tot and any other mode its van. CategorySummaryCodec passes 0
   * for "tot" and 1 for "van".
   */
  public DateTime readTotal(Node node)
  {
    switch(mode)
    {
      case 0 : return ((VerlofAanvraagCommand)node).getTot();
      default: return ((VerlofAanvraagCommand)node).getVan();
    }
  }
  
}
