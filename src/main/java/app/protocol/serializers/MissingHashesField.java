package app.protocol.serializers;

import app.protocol.messages.MissingHashes;
import data.node.FieldCodec;
import data.node.Node;
import valuetypes.EnumOrListType;

/**
 * List field whose extract returns the whole hash list of a MissingHashes node.
 */
class MissingHashesField extends EnumOrListType {

    @Override
    public Object extract(Node node) {
        return ((MissingHashes) node).getHashes();
    }

    MissingHashesField(MissingHashesType parent, FieldCodec codec, String name, short tag) {
        super(codec, name, 1);
    }
}
