package app.sync;

import app.hash.ContentHash;
import com.google.common.collect.ImmutableMap;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import dispatch.Repository;
import forward.ForwardingCommand;
import java.util.Map;
import json.codec.DataReader;
import messages2.Command;
import protocol.stub.CommandStub;

/**
 * Descriptor of Command: the base of every command. No fields of its own.
 */
public class EmptyReplyType extends AbstractNodeDescriptor {
    public Map<String, FieldCodec> fieldMap;

    public static final String uid = "280052652507342511339999068092172325372";

    private static final EmptyReplyType INSTANCE = new EmptyReplyType();

    private EmptyReplyType() {
    }

    public static EmptyReplyType getInstance() {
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
        return new CommandStub(hash);
    }

    @Override
    public Node wrap(Node node) {
        return new ForwardingCommand((Command) node);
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
