/*
 * Describes SuccessfulCommandResult to the node framework as a singleton with a long time stamp
 * and a map of uids. read fills both from a stream in any order, write emits the time stamp and
 * then the map, and getFields builds the codec map once. The result holds no nested nodes, so
 * visit does nothing. create and wrap give a stub for a content hash or a WrappedNode around a
 * node.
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
import messages2.SuccessfulCommandResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import protocol.stub.SuccessfulCommandResultStub;
import protocol.value.SuccessfulCommandResultValue;
import valuetypes.MapOrCollectionType;
import valuetypes.PrimitiveType;

/**
 * Descriptor of SuccessfulCommandResult: the time stamp of the change (ts) and the uids the server gave to new entities (tempUids).
 */
public class SuccessfulCommandResultType extends AbstractNodeDescriptor {
    /**
     * Built by getFields on its first call and reused afterwards.
     */
    public Map<String, FieldCodec> fieldMap;

    public static final String uid = "47225257167025557754256391156681994510";

    public static final Logger logger = LoggerFactory.getLogger(SuccessfulCommandResultType.class);

    public final PrimitiveType tsField = new PrimitiveType("ts", PrimitiveType.LONG);
    /**
     * A map codec over primitive values whose extract takes the map straight from a
     * SuccessfulCommandResult node, so it throws ClassCastException for a node of another type.
     */
    public final MapOrCollectionType tempUidsField = new MapOrCollectionType(new PrimitiveType(), "tempUids", MapOrCollectionType.MAP) {
        @Override
        public Object extract(Node node) {
            return ((SuccessfulCommandResult) node).getTempUids();
        }
    };

    private static final SuccessfulCommandResultType INSTANCE = new SuccessfulCommandResultType();

    private SuccessfulCommandResultType() {
    }

    public static SuccessfulCommandResultType getInstance() {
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
        return new SuccessfulCommandResultStub(hash);
    }

    @Override
    public Node wrap(Node node) {
        return new WrappedNode(node);
    }

    @Override
    public Node read(DataReader reader, Repository repository) throws StreamParseException, JsonParseException {
        // Stay null when their field is absent; the value is built with those nulls.
        Long ts = null;
        Map<String, String> tempUids = null;
        // Names may arrive in any order; unknown names are logged and skipped.
        while (!reader.isMapEnd()) {
            String name = reader.readFieldName();
            // Moves from the name to its value, which the codec or skipChildren then consumes.
            reader.advance();
            if (name.equals(tsField.getName())) {
                ts = (Long) tsField.read(reader, repository);
            } else if (name.equals(tempUidsField.getName())) {
                // The cast is unchecked, so entry types are not tested here, and a wrong entry
                // type surfaces only when an entry is used.
                tempUids = (Map<String, String>) tempUidsField.read(reader, repository);
            } else {
                logger.info("{} not found", name);
                reader.skipChildren();
            }
        }
        return new SuccessfulCommandResultValue(ts, tempUids);
    }

    /**
     * The fields are written in this order, which is part of the content hash.
     */
    @Override
    public void write(Node node, ValueWriter writer) {
        SuccessfulCommandResult value = (SuccessfulCommandResult) node;
        writer.writeLong(tsField, value.getTs());
        writer.writeMap(tempUidsField, value.getTempUids());
    }

    @Override
    public Map<String, FieldCodec> getFields() {
        if (fieldMap == null) {
            ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder<>();
            builder.put(tsField.getName(), tsField);
            builder.put(tempUidsField.getName(), tempUidsField);
            fieldMap = builder.build();
        }
        return fieldMap;
    }

    @Override
    public NodeDescriptor<?>[] getSubDescriptors() {
        return new NodeDescriptor[0];
    }
}
