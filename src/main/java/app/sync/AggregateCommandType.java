/*
 * Singleton descriptor for AggregateCommand nodes, whose only field, commands, is a list of
 * Command nodes. read parses a field map into an AggregateCommandValue, write emits the list,
 * visit hands each command to the visitor, and getFields builds a one-entry map on first use.
 * create makes a stub from a hash and wrap uses a plain WrappedNode.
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
import java.util.List;
import java.util.Map;
import json.codec.DataReader;
import json.codec.StreamParseException;
import messages2.AggregateCommand;
import messages2.Command;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import protocol.stub.AggregateCommandStub;
import protocol.value.AggregateCommandValue;
import valuetypes.DescriptorType;
import valuetypes.EnumOrListType;

/**
 * Descriptor of AggregateCommand: a list of commands (commands).
 */
public class AggregateCommandType extends AbstractNodeDescriptor {
    /**
     * Null until the first getFields call.
     */
    public Map<String, FieldCodec> fieldMap;

    public static final String uid = "116838779813973787308433952638616213531";

    public static final Logger logger = LoggerFactory.getLogger(AggregateCommandType.class);

    /**
     * The anonymous subclass supplies extract, which reads getCommands from the node cast to
     * AggregateCommand.
     */
    public final EnumOrListType commandsField = new EnumOrListType(new DescriptorType(Command.descriptor), "commands", 1) {
        @Override
        public Object extract(Node node) {
            return ((AggregateCommand) node).getCommands();
        }
    };

    private static final AggregateCommandType INSTANCE = new AggregateCommandType();

    private AggregateCommandType() {
    }

    public static AggregateCommandType getInstance() {
        return INSTANCE;
    }

    @Override
    public String getName() {
        return uid;
    }

    @Override
    public void visit(Node node, NodeVisitor visitor) {
        AggregateCommand value = (AggregateCommand) node;
        // A null list means no children, so the visitor is simply not called.
        if (value.getCommands() != null) {
            for (Command command : value.getCommands()) {
                visitor.visitNode(command);
            }
        }
    }

    @Override
    public Node create(ContentHash hash) {
        return new AggregateCommandStub(hash);
    }

    @Override
    public Node wrap(Node node) {
        // Unlike CommandType, no forwarding type is used; the node is wrapped generically.
        return new WrappedNode(node);
    }

    @Override
    public Node read(DataReader reader, Repository repository) throws StreamParseException, JsonParseException {
        // Stays null when the map has no commands field; the value then holds null, not an empty
        // list.
        List<Command> commands = null;
        // Names may arrive in any order; unknown names are logged and skipped.
        while (!reader.isMapEnd()) {
            String name = reader.readFieldName();
            reader.advance();
            if (name.equals(commandsField.getName())) {
                // The field codec reads the whole list; its result is cast without a check.
                commands = (List<Command>) commandsField.read(reader, repository);
            } else {
                logger.info("{} not found", name);
                reader.skipChildren();
            }
        }
        // A repeated commands field keeps the last list read.
        return new AggregateCommandValue(commands);
    }

    /**
     * The fields are written in this order, which is part of the content hash.
     */
    @Override
    public void write(Node node, ValueWriter writer) {
        AggregateCommand value = (AggregateCommand) node;
        // The list goes to writeList unchanged, null included.
        writer.writeList(commandsField, value.getCommands());
    }

    @Override
    public Map<String, FieldCodec> getFields() {
        if (fieldMap == null) {
            ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder<>();
            // One entry keyed by the field's name, "commands".
            builder.put(commandsField.getName(), commandsField);
            fieldMap = builder.build();
        }
        return fieldMap;
    }

    @Override
    public NodeDescriptor<?>[] getSubDescriptors() {
        return new NodeDescriptor[0];
    }
}
