/*
 * Singleton descriptor for the fieldless Command base: getName gives uid, create makes a
 * CommandStub from a hash and wrap puts a Command behind ForwardingCommand.
 */
package app.sync;

import app.hash.ContentHash;
import data.node.EmptyNodeDescriptor;
import data.node.Node;
import forward.ForwardingCommand;
import messages2.Command;
import protocol.stub.CommandStub;

/**
 * Descriptor of Command: the base of every command. No fields of its own.
 */
public class CommandType extends EmptyNodeDescriptor {

    public static final String uid = "280052652507342511339999068092172325372";

    /**
     * Built at class load, so getInstance never returns null.
     */
    private static final CommandType INSTANCE = new CommandType();

    private CommandType() {
    }

    public static CommandType getInstance() {
        return INSTANCE;
    }

    @Override
    public String getName() {
        return uid;
    }

    @Override
    public Node create(ContentHash hash) {
        return new CommandStub(hash);
    }

    @Override
    public Node wrap(Node node) {
        // A node that is not a Command throws ClassCastException.
        return new ForwardingCommand((Command) node);
    }
}
