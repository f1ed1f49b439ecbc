/*
 * Describes SecureQuery to the node framework as a singleton made of a login string and a target
 * query. Field codecs shared by read, write and getFields keep the field names and types in one
 * place. read accepts the two fields in any order, write sends the login before the query, and
 * getFields builds its map on first use. visit reaches only the query, the one child node. create
 * and wrap return a stub for a hash or a WrappedNode around a node.
 */
package app.sync;

import app.hash.ContentHash;
import com.fasterxml.jackson.core.JsonParseException;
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
import json.codec.StreamParseException;
import messages2.Query;
import messages2.SecureQuery;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import protocol.stub.SecureQueryStub;
import protocol.value.SecureQueryValue;
import valuetypes.DescriptorType;
import valuetypes.PrimitiveType;

/**
 * Descriptor of SecureQuery: the login (loginUID) and the target query (query).
 */
public class SecureQueryType extends AbstractNodeDescriptor {
    /**
     * Null until getFields first runs, then the built map.
     */
    public Map<String, FieldCodec> fieldMap;

    public static final String uid = "237497931740076702082791016190579170300";

    public static final Logger logger = LoggerFactory.getLogger(SecureQueryType.class);

    public final PrimitiveType loginUIDField = new PrimitiveType("loginUID", 4);
    /**
     * Typed by Query.descriptor, so read casts its result to Query; the target is written and
     * visited through getTarget.
     */
    public final DescriptorType queryField = new DescriptorType("query", Query.descriptor);

    private static final SecureQueryType INSTANCE = new SecureQueryType();

    private SecureQueryType() {
    }

    public static SecureQueryType getInstance() {
        return INSTANCE;
    }

    @Override
    public String getName() {
        return uid;
    }

    @Override
    public void visit(Node node, NodeVisitor visitor) {
        // Throws ClassCastException when the node is not a SecureQuery.
        SecureQuery<?> value = (SecureQuery<?>) node;
        if (value.getTarget() != null) {
            visitor.visitNode(value.getTarget());
        }
    }

    @Override
    public Node create(ContentHash hash) {
        return new SecureQueryStub(hash);
    }

    @Override
    public Node wrap(Node node) {
        return new WrappedNode(node);
    }

    @Override
    public Node read(DataReader reader, Repository repository) throws StreamParseException, JsonParseException {
        // Missing fields leave these null, and the value is still built from them.
        String loginUID = null;
        Query<?> query = null;
        // Names may arrive in any order; unknown names are logged and skipped.
        while (!reader.isMapEnd()) {
            String name = reader.readFieldName();
            // Steps onto the field's value; the codec read or skipChildren then consumes it,
            // leaving the reader on the next name or at the map end.
            reader.advance();
            if (name.equals(loginUIDField.getName())) {
                loginUID = (String) loginUIDField.read(reader, repository);
            } else if (name.equals(queryField.getName())) {
                query = (Query<?>) queryField.read(reader, repository);
            } else {
                logger.info("{} not found", name);
                reader.skipChildren();
            }
        }
        return new SecureQueryValue(loginUID, query);
    }

    /**
     * The fields are written in this order, which is part of the content hash.
     */
    @Override
    public void write(Node node, ValueWriter writer) {
        SecureQuery<?> value = (SecureQuery<?>) node;
        writer.writeString(loginUIDField, value.getLoginUID());
        writer.writeNode(queryField, value.getTarget());
    }

    @Override
    public Map<String, FieldCodec> getFields() {
        if (fieldMap == null) {
            ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder<>();
            builder.put(loginUIDField.getName(), loginUIDField);
            builder.put(queryField.getName(), queryField);
            fieldMap = builder.build();
        }
        return fieldMap;
    }

    @Override
    public NodeDescriptor<?>[] getSubDescriptors() {
        return new NodeDescriptor[0];
    }
}
