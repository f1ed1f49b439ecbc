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
import forward.ForwardingQuery;
import java.util.Map;
import json.codec.DataReader;
import messages2.Query;
import protocol.stub.QueryStub;

/**
 * Descriptor of Query: the base of every query. No fields of its own.
 */
public class EmptyNotifyType extends AbstractNodeDescriptor {
    public Map<String, FieldCodec> fieldMap;

    public static final String uid = "265501337740692168398317935321994624843";

    private static final EmptyNotifyType INSTANCE = new EmptyNotifyType();

    private EmptyNotifyType() {
    }

    public static EmptyNotifyType getInstance() {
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
        return new QueryStub(hash);
    }

    @Override
    public Node wrap(Node node) {
        return new ForwardingQuery((Query) node);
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
