package app.sync;

import app.hash.ContentHash;
import com.google.common.collect.ImmutableMap;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import data.node.WrappedNode;
import dispatch.Repository;
import java.util.Map;
import json.codec.DataReader;
import messages2.UnsuccessfulResult;
import protocol.stub.UnsuccessfulResultStub;

/**
 * Descriptor of UnsuccessfulResult, the base of the failed results. It has no value class, so it is never read.
 */
public class UnsuccessfulResultType extends AbstractNodeDescriptor {
    public Map<String, FieldCodec> fieldMap;

    public static final String uid = "174962258290537870329050771720641589774";

    private static final UnsuccessfulResultType INSTANCE = new UnsuccessfulResultType();

    private UnsuccessfulResultType() {
    }

    public static UnsuccessfulResultType getInstance() {
        return INSTANCE;
    }

    @Override
    public String getName() {
        return uid;
    }

    @Override
    public void visit(Node node, NodeVisitor visitor) {
    }

    @Override
    public Node create(ContentHash hash) {
        return new UnsuccessfulResultStub(hash);
    }

    @Override
    public Node wrap(Node node) {
        return new WrappedNode(node);
    }

    @Override
    public Node read(DataReader reader, Repository repository) {
        // Only the concrete types below this one are read.
        throw new UnsupportedOperationException();
    }

    @Override
    public void write(Node node, ValueWriter writer) {
    }

    @Override
    public Map<String, FieldCodec> getFields() {
        if (fieldMap == null) {
            ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder<>();
            fieldMap = builder.build();
        }
        return fieldMap;
    }

    @Override
    public NodeDescriptor<?>[] getSubDescriptors() {
        return new NodeDescriptor[0];
    }
}
