/*
 * Field codec for the nested "value" of a LoginValue: getFieldValue and extract both cast the node
 * to LoginValue and return getValue, so any other node type throws ClassCastException.
 */
package app.protocol.serializers;

import app.protocol.messages.LoginValue;
import data.node.Node;
import data.node.NodeDescriptor;
import valuetypes.DescriptorType;

class LoginValueField extends DescriptorType {

    public Object getFieldValue(Node node) {
        return ((LoginValue) node).getValue();
    }

    LoginValueField(LoginValueType type, String name, short tag, NodeDescriptor descriptor) {
        super(name, descriptor);
    }

    @Override
    public Node extract(Node node) {
        return ((LoginValue) node).getValue();
    }
}
