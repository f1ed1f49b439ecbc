/*
 * A string field codec shared by two message types. A variant of 0 reads ResponseHash.getHash, and
 * any other value reads LoginValue.getLoginUid. ResponseHashType builds it with 0 and
 * LoginValueType with 1, and getFieldValue returns extract for either variant.
 */
package app.protocol.serializers;

import app.protocol.messages.LoginValue;
import app.protocol.messages.ResponseHash;
import data.node.AbstractNodeDescriptor;
import data.node.Node;
import valuetypes.PrimitiveType;

class ResponseHashField extends PrimitiveType {
    // 0: response hash of a ResponseHash, otherwise login UID of a LoginValue
    public final int variant;

    public ResponseHashField(AbstractNodeDescriptor type, String name, short tag, int variant) {
        super(name, 4);
        this.variant = variant;
    }

    public Object getFieldValue(Node node) {
        switch (variant) {
            case 0:
                return extract(node);
            default:
                return extract(node);
        }
    }

    /**
     * The cast follows the variant, so a node of the other message type throws ClassCastException.
     */
    @Override
    public String extract(Node node) {
        switch (variant) {
            case 0:
                return ((ResponseHash) node).getHash();
            // Any nonzero variant, not only 1, takes the LoginValue path.
            default:
                return ((LoginValue) node).getLoginUid();
        }
    }
}
