/*
 * Returns one string uid of a VerlofAanvraagCommand node, picked by the mode fixed at
 * construction; extract and describeFor give the same value.
 */
package app.codec2;

import data.node.Node;
import model.VerlofAanvraagCommand;
import valuetypes.PrimitiveType;

class CategoryFieldCodec extends PrimitiveType
{
  // selects which field of the node this codec reads
  public final int mode;
  public CategoryFieldCodec(CategorySummaryCodec outer, String name, short id, int mode)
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
  /**
   * Mode 0 gives the category uid and any other mode the subcategory uid; CategorySummaryCodec
   * builds categoryUid with 0 and subcategoryUid with 1.
   */
  @Override public String describeFor(Node node)
  {
    switch(mode)
    {
      case 0 : return ((VerlofAanvraagCommand)node).getCategoryUid();
      default: return ((VerlofAanvraagCommand)node).getSubcategoryUid();
    }
  }
}
