/*
 * Singleton descriptor for EntityVersion with one long field, versionId. It can write and list
 * that field and create stubs, but read always throws and visit does nothing, since a long holds
 * no child nodes.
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
import messages2.EntityVersion;
import protocol.stub.EntityVersionStub;
import valuetypes.PrimitiveType;

/**
 * Descriptor of EntityVersion: the version of an entity (versionId). It has no value class, so it is never read.
 */
public class EntityVersionType extends AbstractNodeDescriptor {
    /**
     * Null until getFields first runs.
     */
    public Map<String, FieldCodec> fieldMap;

    public static final String uid = "215767727875203275842801825215449963071";

    /**
     * The getFields key and the field passed to writeLong.
     */
    public final PrimitiveType versionIdField = new PrimitiveType("versionId", PrimitiveType.LONG);

    private static final EntityVersionType INSTANCE = new EntityVersionType();

    private EntityVersionType() {
    }

    public static EntityVersionType getInstance() {
        return INSTANCE;
    }

    @Override
    public String getName() {
        return uid;
    }

    /**
     * Empty because the only field is a primitive, so there are no child nodes to visit.
     */
    @Override
    public void visit(Node node, NodeVisitor visitor) {
    }

    @Override
    public Node create(ContentHash hash) {
        // A stub is all this descriptor can produce, as read throws.
        return new EntityVersionStub(hash);
    }

    @Override
    public Node wrap(Node node) {
        // Wrapped generically, since no forwarding type is used here.
        return new WrappedNode(node);
    }

    @Override
    public Node read(DataReader reader, Repository repository) {
        // Only the concrete types below this one are read.
        throw new UnsupportedOperationException();
    }

    /**
     * The fields are written in this order, which is part of the content hash.
     */
    @Override
    public void write(Node node, ValueWriter writer) {
        EntityVersion value = (EntityVersion) node;
        // getVersionId's value is written as a long under the versionId field.
        writer.writeLong(versionIdField, value.getVersionId());
    }

    @Override
    public Map<String, FieldCodec> getFields() {
        // Built on the first call and reused, holding just versionId.
        if (fieldMap == null) {
            ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder<>();
            builder.put(versionIdField.getName(), versionIdField);
            fieldMap = builder.build();
        }
        return fieldMap;
    }

    @Override
    public NodeDescriptor<?>[] getSubDescriptors() {
        return new NodeDescriptor[0];
    }
}
