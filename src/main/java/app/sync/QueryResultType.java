/*
 * Describes QueryResult to the node framework as a singleton that reads a result field by field
 * from a stream, writes it back in a fixed order, and reports its fields and child nodes. Four
 * field codecs, two longs and two nested nodes, are shared by read, write and getFields, so a
 * change to one codec applies to all three. visit hands the value node and then the query to the
 * visitor, skipping either when null. create and wrap give a stub for a hash or a WrappedNode
 * around a given node.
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
import messages2.QueryResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import protocol.stub.QueryResultStub;
import protocol.value.QueryResultValue;
import valuetypes.DescriptorType;
import valuetypes.PrimitiveType;

/**
 * Descriptor of QueryResult: syncTs, ts, the result node (value) and the query it answers (query).
 */
public class QueryResultType extends AbstractNodeDescriptor {
    /**
     * Filled on the first getFields call and reused after; null until then.
     */
    public Map<String, FieldCodec> fieldMap;

    public static final String uid = "300819698077417180322693651784412002826";

    public static final Logger logger = LoggerFactory.getLogger(QueryResultType.class);

    public final PrimitiveType syncTsField = new PrimitiveType("syncTs", PrimitiveType.LONG);
    public final PrimitiveType tsField = new PrimitiveType("ts", PrimitiveType.LONG);
    /**
     * Declared with Node.descriptor, so read casts its result only to Node, whereas the result of
     * queryField is cast to Query.
     */
    public final DescriptorType valueField = new DescriptorType("value", Node.descriptor);
    public final DescriptorType queryField = new DescriptorType("query", Query.descriptor);

    private static final QueryResultType INSTANCE = new QueryResultType();

    private QueryResultType() {
    }

    public static QueryResultType getInstance() {
        return INSTANCE;
    }

    @Override
    public String getName() {
        return uid;
    }

    @Override
    public void visit(Node node, NodeVisitor visitor) {
        // The cast throws ClassCastException if a node of another type is passed.
        QueryResult value = (QueryResult) node;
        if (value.getValue() != null) {
            visitor.visitNode(value.getValue());
        }
        if (value.getTarget() != null) {
            visitor.visitNode(value.getTarget());
        }
    }

    @Override
    public Node create(ContentHash hash) {
        return new QueryResultStub(hash);
    }

    @Override
    public Node wrap(Node node) {
        return new WrappedNode(node);
    }

    @Override
    public Node read(DataReader reader, Repository repository) throws StreamParseException, JsonParseException {
        // Each local stays null when its field is absent from the stream, and the value is built
        // with those nulls.
        Long syncTs = null;
        Long ts = null;
        Node value = null;
        Query<?> query = null;
        // Names may arrive in any order; unknown names are logged and skipped.
        while (!reader.isMapEnd()) {
            String name = reader.readFieldName();
            // Steps from the field name to its value before the codec reads it; the else branch
            // relies on this to skip exactly that value.
            reader.advance();
            if (name.equals(syncTsField.getName())) {
                syncTs = (Long) syncTsField.read(reader, repository);
            } else if (name.equals(tsField.getName())) {
                ts = (Long) tsField.read(reader, repository);
            } else if (name.equals(valueField.getName())) {
                value = (Node) valueField.read(reader, repository);
            } else if (name.equals(queryField.getName())) {
                query = (Query<?>) queryField.read(reader, repository);
            } else {
                logger.info("{} not found", name);
                reader.skipChildren();
            }
        }
        return new QueryResultValue(syncTs, ts, value, query);
    }

    /**
     * The fields are written in this order, which is part of the content hash.
     */
    @Override
    public void write(Node node, ValueWriter writer) {
        QueryResult value = (QueryResult) node;
        writer.writeLong(syncTsField, value.getSyncTs());
        writer.writeLong(tsField, value.getTs());
        writer.writeNode(valueField, value.getValue());
        writer.writeNode(queryField, value.getTarget());
    }

    @Override
    public Map<String, FieldCodec> getFields() {
        if (fieldMap == null) {
            ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder<>();
            // Insertion order matches write, and ImmutableMap keeps insertion order, so the map
            // iterates in the written order.
            builder.put(syncTsField.getName(), syncTsField);
            builder.put(tsField.getName(), tsField);
            builder.put(valueField.getName(), valueField);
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
