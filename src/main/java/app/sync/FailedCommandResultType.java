/*
 * Singleton descriptor for FailedCommandResult, whose one field, errorText, is a string. read
 * parses a field map into a FailedCommandResultValue, write emits the string, getFields builds the
 * one-entry map on first use, and visit does nothing because a string has no child nodes. create
 * returns a stub from a hash and wrap uses a plain WrappedNode.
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
import messages2.FailedCommandResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import protocol.stub.FailedCommandResultStub;
import protocol.value.FailedCommandResultValue;
import valuetypes.PrimitiveType;

/**
 * Descriptor of FailedCommandResult: the error text of the server (errorText).
 */
public class FailedCommandResultType extends AbstractNodeDescriptor {
    /**
     * Null until getFields first runs.
     */
    public Map<String, FieldCodec> fieldMap;

    public static final String uid = "202359045384862553161775473792832346553";

    public static final Logger logger = LoggerFactory.getLogger(FailedCommandResultType.class);

    /**
     * Its read result is cast to String, and write emits it with writeString.
     */
    public final PrimitiveType errorTextField = new PrimitiveType("errorText", 4);

    private static final FailedCommandResultType INSTANCE = new FailedCommandResultType();

    private FailedCommandResultType() {
    }

    public static FailedCommandResultType getInstance() {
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
        return new FailedCommandResultStub(hash);
    }

    @Override
    public Node wrap(Node node) {
        return new WrappedNode(node);
    }

    @Override
    public Node read(DataReader reader, Repository repository) throws StreamParseException, JsonParseException {
        // Stays null when the map has no errorText field, and the value is then built with null
        // text.
        String errorText = null;
        // Names may arrive in any order; unknown names are logged and skipped.
        while (!reader.isMapEnd()) {
            String name = reader.readFieldName();
            // Steps onto the value so the field read or skipChildren starts at the right token.
            reader.advance();
            if (name.equals(errorTextField.getName())) {
                errorText = (String) errorTextField.read(reader, repository);
            } else {
                logger.info("{} not found", name);
                // Skipping the whole subtree keeps a nested unknown value from derailing the next
                // field name.
                reader.skipChildren();
            }
        }
        // If errorText appears twice, the later one wins.
        return new FailedCommandResultValue(errorText);
    }

    /**
     * The fields are written in this order, which is part of the content hash.
     */
    @Override
    public void write(Node node, ValueWriter writer) {
        FailedCommandResult value = (FailedCommandResult) node;
        // The text goes to writeString unchanged, null included.
        writer.writeString(errorTextField, value.getErrorText());
    }

    @Override
    public Map<String, FieldCodec> getFields() {
        if (fieldMap == null) {
            ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder<>();
            builder.put(errorTextField.getName(), errorTextField);
            fieldMap = builder.build();
        }
        return fieldMap;
    }

    @Override
    public NodeDescriptor<?>[] getSubDescriptors() {
        return new NodeDescriptor[0];
    }
}
