/*
 * Defines a primitive field of type SHORT under the given name, whose extract reads getNettoAantal
 * from the node cast to Cell.
 */
package app.codec2;

import data.node.Node;
import model.Cell;
import valuetypes.PrimitiveType;

/**
 * Always returns a Cell's value. A node that is not a Cell throws ClassCastException.
 */
class NettoAantalField extends PrimitiveType
{
    NettoAantalField(NettoStatusCodec codec, String name, short uid)
    {
        super(name, SHORT);
    }

    @Override
    public Object extract(Node node)
    {
        return ((Cell)node).getNettoAantal();
    }
}
