/*
 * Immutable SecureCommand pairing a login UID with the Command it wraps. Both fields are stored as
 * passed, with no copy or null check. computeHashCode mixes the descriptor with loginUID and
 * command, and deepEquals compares the same two through the other node's getters. hashInto passes
 * this node to the sink cast as SecureCommandVisitor.
 */
package protocol.value;

import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import json.codec.StringUtils;
import messages2.Command;
import messages2.SecureCommandVisitor;
import messages2.SecureCommand;
import com.google.common.base.Objects;

import java.util.Arrays;

public class SecureCommandValue extends AbstractNode
        implements SecureCommand {

    protected final String loginUID;
    protected final Command command;

    @Override
    public int computeHashCode() {
        return Arrays.hashCode(new Object[] {
                SecureCommand.descriptor, loginUID, command
        });
    }

    public SecureCommandValue(String loginUID, Command command) {
        this.loginUID = loginUID;
        // The wrapped command is kept by reference, so its own equals and hashCode decide this
        // node's equality and hash.
        this.command = command;
    }

    @Override
    public NodeDescriptor<SecureCommand> getDescriptor() {
        return SecureCommand.descriptor;
    }

    /**
     * The cast throws ClassCastException if the sink is not a SecureCommandVisitor.
     */
    @Override
    public void hashInto(HashSink sink) {
        ((SecureCommandVisitor) sink).visit(this);
    }

    @Override
    protected boolean deepEquals(AbstractNode that) {
        if (this == that) return true;
        if (!(that instanceof SecureCommand)) return false;
        SecureCommand x = (SecureCommand) that;
        // loginUID is compared through getLoginUID and command through getCommand; a SecureCommandStub
        // argument throws on getLoginUID.
        if (!Objects.equal(loginUID, x.getLoginUID())) return false;
        // Reached only when the login UIDs match; two null commands also count as a match.
        if (!Objects.equal(command, x.getCommand())) return false;
        return true;
    }

    @Override
    public String getLoginUID() {
        return loginUID;
    }

    @Override
    public Command getCommand() {
        return command;
    }

    @Override
    public String toString() {
        // Includes the wrapped command's own text, so a nested command appears inside this one.
        return StringUtils.newBuilder("SecureCommandValue(loginUID=").append(loginUID)
           .append(", command=").append(command)
           .append(")").toString();
    }

}
