package app.codec2;

import org.joda.time.DateTime;

import data.node.Node;
import model.AanvragenQuery;
import valuetypes.PrimitiveType;

class TimeFieldCodec extends PrimitiveType
{
  // selects which field of the node this codec reads
  public final int mode;
  public TimeFieldCodec(SummaryCodec outer, String name, short id, int mode)
  {
    super(name, DATETIME);
    this.mode = mode;
  }
  @Override public Object extract(Node node )
  {
    switch(mode)
    {
      case 0 : return readTime(node);
      default: return readTime(node);
    }
  }
  
  /**
   * Mode 0 reads an AanvragenQuery's tot and any other mode its van. SummaryCodec passes 0 for "tot" and
   * 1 for "van".
   */
  public DateTime readTime(Node node)
  {
    switch(mode)
    {
      case 0 : return ((AanvragenQuery)node).getTot();
      default: return ((AanvragenQuery)node).getVan();
    }
  }
  
}
