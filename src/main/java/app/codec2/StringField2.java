package app.codec2;

import data.node.Node;
import model.Cell;
import valuetypes.PrimitiveType;

/**
 * Always returns a Cell's value. A node that is not a Cell throws ClassCastException.
 */
class StringField2 extends PrimitiveType
{
    StringField2(NettoStatusCodec codec, String name, short uid)
    {
        super(name, SHORT);
    }

    @Override
    public Object extract(Node node)
    {
        return ((Cell)node).getNettoAantal();
    }
}
