/*
 * Reads an int setting from a SterkteAccessBase node: index 0 returns getMinutenInterval, and 1 or
 * any other index returns getMinutenOffset. extract forwards to readInteger.
 */
package app.codec2;

import data.node.Node;
import model.SterkteAccessBase;
import valuetypes.PrimitiveType;

class IntegerField extends PrimitiveType
{
    public IntegerField(RowsType rowsType, String name, short uid, int index)
    {
        // Only the name and the index are kept; the RowsType and uid arguments are dropped.
        super(name, INT);
        this.index= index;
    }

    public final int index;

    @Override
    public Object extract(Node node)
    {
        switch (index)
        {
        case 0:
            return readInteger(node);
        default:
        case 1:
            return readInteger(node);
        }
    }

    public Integer readInteger(Node node)
    {
        switch (index)
        {
        case 0:
            return ((SterkteAccessBase)node).getMinutenInterval();
        default:
        case 1:
            return ((SterkteAccessBase)node).getMinutenOffset();
        }
    }
}
