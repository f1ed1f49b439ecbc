package app.codec2;

import org.joda.time.DateTime;

import data.node.AbstractNodeDescriptor;
import data.node.Node;
import model.Aanvraag;
import model.QuarinixQuery;
import valuetypes.PrimitiveType;

class DateFieldCodec extends PrimitiveType
{
  // selects which node type and field this codec reads
  public final int mode;
  public DateFieldCodec(AbstractNodeDescriptor outer, String name, short id, int mode)
  {
    super(name, DATETIME);
    this.mode = mode;
  }
  @Override public Object extract(Node node )
  {
    switch(mode)
    {
      case 0 : return readDate(node);
      case 1 : return readDate(node);
      default: return readDate(node);
    }
  }
  
  /**
   * Mode 0 reads an Aanvraag's tot, 1 its van, and any other mode a QuarinixQuery's date. RowCodec
   * passes 0 for "tot" and 1 for "van".
   */
  public DateTime readDate(Node node)
  {
    switch(mode)
    {
      case 0 : return ((Aanvraag)node).getTot();
      case 1 : return ((Aanvraag)node).getVan();
      default: return ((QuarinixQuery)node).getDatum();
    }
  }
  
}
