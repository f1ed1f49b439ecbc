package app.sync;

import app.hash.ContentHash;
import com.google.common.collect.ImmutableMap;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.StoredHashNode;
import data.node.ValueWriter;
import data.node.WrappedNode;
import dispatch.Repository;
import java.util.Map;
import json.codec.DataReader;

/**
 * Descriptor of the base of the query results. No fields of its own.
 */
public class EmptyRequestType extends AbstractNodeDescriptor {
    public Map<String, FieldCodec> fieldMap;

    public static final String uid = "299581239726956592447886235628847299735";

    private static final EmptyRequestType INSTANCE = new EmptyRequestType();

    private EmptyRequestType() {
    }

    public static EmptyRequestType getInstance() {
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
        return new StoredHashNode(hash);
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
