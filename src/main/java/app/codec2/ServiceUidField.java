/*
 * Gives one string field of a RuilAanvraagCommand node, with the getter chosen by the index fixed
 * at construction. extract forwards to describeFor, so both return the same string.
 */
package app.codec2;

import data.node.Node;
import model.RuilAanvraagCommand;
import valuetypes.PrimitiveType;

/**
 * Reads one of two strings from a RuilAanvraagCommand. Index 0 gives eigenDienstUid; any other
 * index gives vreemdeDienstUid.
 */
class ServiceUidField extends PrimitiveType	
{

    public ServiceUidField(ServiceUidType serviceUidType, String name, short uid, int index)
    {
        // Only the name and the number 4 go to PrimitiveType; the descriptor and uid arguments are
        // not kept.
        super(name, 4);
        this.index= index;
    }

    public final int index;

    @Override
    public Object extract(Node node)
    {
        switch (index)
        {
        case 0:
            return describeFor(node);
        default:
        case 1:
            return describeFor(node);
        }
    }

    /**
     * A node that is not a model.RuilAanvraagCommand fails the cast with ClassCastException.
     */
    @Override
    public String describeFor(Node node)
    {
        switch (index)
        {
        case 0:                                                             
            return ((RuilAanvraagCommand)node).getEigenDienstUid();
        default:
        case 1:                                                             
            return ((RuilAanvraagCommand)node).getVreemdeDienstUid();
        }
    }

}
