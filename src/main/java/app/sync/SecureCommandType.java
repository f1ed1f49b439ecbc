/*
 * Describes SecureCommand to the node framework as a singleton holding a login string and a nested
 * command. read collects both fields from the stream in whatever order they come, and write emits
 * them login first. getFields builds the name-to-codec map once. visit passes only the command to
 * the visitor, because the login is a plain value and not a node. create and wrap give a stub for
 * a content hash or a WrappedNode around a node.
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
import messages2.Command;
import messages2.SecureCommand;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import protocol.stub.SecureCommandStub;
import protocol.value.SecureCommandValue;
import valuetypes.DescriptorType;
import valuetypes.PrimitiveType;

/**
 * Descriptor of SecureCommand: the login (loginUID) and the command (command).
 */
public class SecureCommandType extends AbstractNodeDescriptor {
    /**
     * Set on the first getFields call; later calls return the same map.
     */
    public Map<String, FieldCodec> fieldMap;

    public static final String uid = "205636896319065435258304849079291985781";

    public static final Logger logger = LoggerFactory.getLogger(SecureCommandType.class);

    /**
     * read casts this codec's result to String and write uses writeString, so the two must keep
     * agreeing on the string form.
     */
    public final PrimitiveType loginUIDField = new PrimitiveType("loginUID", 4);
    public final DescriptorType commandField = new DescriptorType("command", Command.descriptor);

    private static final SecureCommandType INSTANCE = new SecureCommandType();

    private SecureCommandType() {
    }

    public static SecureCommandType getInstance() {
        return INSTANCE;
    }

    @Override
    public String getName() {
        return uid;
    }

    @Override
    public void visit(Node node, NodeVisitor visitor) {
        // The cast throws ClassCastException for a node of another type.
        SecureCommand value = (SecureCommand) node;
        if (value.getCommand() != null) {
            visitor.visitNode(value.getCommand());
        }
    }

    @Override
    public Node create(ContentHash hash) {
        return new SecureCommandStub(hash);
    }

    @Override
    public Node wrap(Node node) {
        return new WrappedNode(node);
    }

    @Override
    public Node read(DataReader reader, Repository repository) throws StreamParseException, JsonParseException {
        // Both stay null when their field is missing, so SecureCommandValue may receive a null
        // login or a null command.
        String loginUID = null;
        Command command = null;
        // Names may arrive in any order; unknown names are logged and skipped.
        while (!reader.isMapEnd()) {
            String name = reader.readFieldName();
            // Moves from the name to its value; the codecs and skipChildren both expect to start
            // at the value.
            reader.advance();
            if (name.equals(loginUIDField.getName())) {
                loginUID = (String) loginUIDField.read(reader, repository);
            } else if (name.equals(commandField.getName())) {
                command = (Command) commandField.read(reader, repository);
            } else {
                logger.info("{} not found", name);
                // Passing over the unknown value keeps the reader aligned on the next field name.
                reader.skipChildren();
            }
        }
        return new SecureCommandValue(loginUID, command);
    }

    /**
     * The fields are written in this order, which is part of the content hash.
     */
    @Override
    public void write(Node node, ValueWriter writer) {
        SecureCommand value = (SecureCommand) node;
        writer.writeString(loginUIDField, value.getLoginUID());
        writer.writeNode(commandField, value.getCommand());
    }

    @Override
    public Map<String, FieldCodec> getFields() {
        if (fieldMap == null) {
            ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder<>();
            builder.put(loginUIDField.getName(), loginUIDField);
            builder.put(commandField.getName(), commandField);
            fieldMap = builder.build();
        }
        return fieldMap;
    }

    @Override
    public NodeDescriptor<?>[] getSubDescriptors() {
        return new NodeDescriptor[0];
    }
}
