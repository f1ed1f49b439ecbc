/*
 * Immutable AggregateCommand that holds its list of commands directly. The constructor copies the
 * list, and computeHashCode mixes the descriptor with that list. hashInto casts the sink to
 * AggregateCommandVisitor and lets it visit this node, so any sink passed in must implement that
 * visitor.
 */
package protocol.value;

import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import messages2.AggregateCommand;
import messages2.Command;
import messages2.AggregateCommandVisitor;
import com.google.common.collect.ImmutableList;
import com.google.common.base.Objects;

import java.util.Arrays;
import java.util.List;

public class AggregateCommandValue extends AbstractNode
        implements AggregateCommand {

    protected final List<Command> commands;

    @Override
    public int computeHashCode() {
        return Arrays.hashCode(new Object[] {
                AggregateCommand.descriptor, commands
        });
    }

    public AggregateCommandValue(List<Command> commands) {
        // Copying means later changes to the caller's list do not reach this node. A null list
        // stays null, while ImmutableList.copyOf throws NullPointerException for a null element.
        this.commands = commands == null ? null : ImmutableList.copyOf(commands);
    }

    @Override
    public NodeDescriptor<AggregateCommand> getDescriptor() {
        return AggregateCommand.descriptor;
    }

    /**
     * The cast throws ClassCastException when the sink is not an AggregateCommandVisitor.
     */
    @Override
    public void hashInto(HashSink sink) {
        ((AggregateCommandVisitor) sink).visit(this);
    }

    @Override
    protected boolean deepEquals(AbstractNode that) {
        if (this == that) return true;
        // Any AggregateCommand is accepted; for an AggregateCommandStub, getCommands throws
        // UnsupportedOperationException.
        if (!(that instanceof AggregateCommand)) return false;
        AggregateCommand x = (AggregateCommand) that;
        if (!Objects.equal(commands, x.getCommands())) return false;
        return true;
    }

    @Override
    public List<Command> getCommands() {
        return commands;
    }

    @Override
    public String toString() {
        // No fields are printed, so aggregates with different command lists give the same text.
        return "AggregateCommandValue()";
    }

}
