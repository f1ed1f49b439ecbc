/*
 * Describes the NoopCommand message type to the node framework as a singleton named by its uid.
 * read discards every field it meets and returns a fresh value. write emits nothing and visit
 * reaches no children, so reading and writing agree on an empty object. create gives a stub for a
 * content hash, and wrap puts a node in a WrappedNode. getFields builds an empty codec map once
 * and returns that same map on later calls.
 */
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
import messages2.NoopCommand;
import protocol.stub.UnknownCommandStub;
import protocol.value.NoopCommandValue;

/**
 * Descriptor of NoopCommand. No fields of its own.
 */
public class NoopCommandType extends AbstractNodeDescriptor {
    /**
     * Built on the first getFields call and kept from then on; null until then.
     */
    public Map<String, FieldCodec> fieldMap;

    public static final String uid = "290592991680945154240413317213552683717";

    private static final NoopCommandType INSTANCE = new NoopCommandType();

    private NoopCommandType() {
    }

    public static NoopCommandType getInstance() {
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
        return new UnknownCommandStub(hash);
    }

    @Override
    public Node wrap(Node node) {
        return new WrappedNode(node);
    }

    @Override
    public Node read(DataReader reader, Repository repository) {
        // No fields: each one met is passed over, up to the end of the object.
        while (!reader.isMapEnd()) {
            // advance moves past the field name and skipChildren passes over its value, so the
            // next round starts at the next name or at the map end.
            reader.advance();
            reader.skipChildren();
        }
        return new NoopCommandValue();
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
