/*
 * Describes TimeBoundQuery to the node framework as a singleton pairing a target query with a long
 * time stamp. Unlike its sibling descriptors, the nested node comes first: write emits the query
 * and then ts, and getFields inserts them in the same order. read takes the two fields in any
 * order. visit reaches only the query, because ts is a plain value. create and wrap return a stub
 * for a hash or a WrappedNode.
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
import messages2.TimeBoundQuery;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import protocol.stub.TimeBoundQueryStub;
import protocol.value.TimeBoundQueryValue;
import valuetypes.DescriptorType;
import valuetypes.PrimitiveType;

/**
 * Descriptor of TimeBoundQuery: the target query (query) and the time stamp its answer must be newer than (ts).
 */
public class TimeBoundQueryType extends AbstractNodeDescriptor {
    /**
     * Empty until the first getFields call builds it.
     */
    public Map<String, FieldCodec> fieldMap;

    public static final String uid = "95253960766034433506520611572414389005";

    public static final Logger logger = LoggerFactory.getLogger(TimeBoundQueryType.class);

    /**
     * Declared before tsField, matching the order that write and getFields use.
     */
    public final DescriptorType queryField = new DescriptorType("query", Query.descriptor);
    public final PrimitiveType tsField = new PrimitiveType("ts", PrimitiveType.LONG);

    private static final TimeBoundQueryType INSTANCE = new TimeBoundQueryType();

    private TimeBoundQueryType() {
    }

    public static TimeBoundQueryType getInstance() {
        return INSTANCE;
    }

    @Override
    public String getName() {
        return uid;
    }

    @Override
    public void visit(Node node, NodeVisitor visitor) {
        // A node of any other type makes this cast throw.
        TimeBoundQuery<?> value = (TimeBoundQuery<?>) node;
        if (value.getTarget() != null) {
            visitor.visitNode(value.getTarget());
        }
    }

    @Override
    public Node create(ContentHash hash) {
        return new TimeBoundQueryStub(hash);
    }

    @Override
    public Node wrap(Node node) {
        return new WrappedNode(node);
    }

    @Override
    public Node read(DataReader reader, Repository repository) throws StreamParseException, JsonParseException {
        // Either stays null when its field is not in the stream.
        Query<?> query = null;
        Long ts = null;
        // Names may arrive in any order; unknown names are logged and skipped.
        while (!reader.isMapEnd()) {
            String name = reader.readFieldName();
            // Positions the reader on the value so that the chosen codec, or skipChildren for an
            // unknown name, consumes exactly that value.
            reader.advance();
            if (name.equals(queryField.getName())) {
                query = (Query<?>) queryField.read(reader, repository);
            } else if (name.equals(tsField.getName())) {
                ts = (Long) tsField.read(reader, repository);
            } else {
                logger.info("{} not found", name);
                // Skipping the whole value lets the loop resume at the next field name.
                reader.skipChildren();
            }
        }
        return new TimeBoundQueryValue(query, ts);
    }

    /**
     * The fields are written in this order, which is part of the content hash.
     */
    @Override
    public void write(Node node, ValueWriter writer) {
        TimeBoundQuery<?> value = (TimeBoundQuery<?>) node;
        writer.writeNode(queryField, value.getTarget());
        writer.writeLong(tsField, value.getTs());
    }

    @Override
    public Map<String, FieldCodec> getFields() {
        if (fieldMap == null) {
            ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder<>();
            builder.put(queryField.getName(), queryField);
            builder.put(tsField.getName(), tsField);
            fieldMap = builder.build();
        }
        return fieldMap;
    }

    @Override
    public NodeDescriptor<?>[] getSubDescriptors() {
        return new NodeDescriptor[0];
    }
}
