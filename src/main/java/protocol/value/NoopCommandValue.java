/*
 * NoopCommand with no fields. Its hash depends only on the descriptor, and deepEquals returns true
 * for every NoopCommand, an UnknownCommandStub included, so all such nodes compare and hash alike.
 */
package protocol.value;

import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import messages2.NoopCommandVisitor;
import messages2.NoopCommand;

import java.util.Arrays;

public class NoopCommandValue extends AbstractNode
        implements NoopCommand {

    @Override
    public int computeHashCode() {
        return Arrays.hashCode(new Object[] {
                NoopCommand.descriptor
        });
    }

    public NoopCommandValue() {
    }

    @Override
    public NodeDescriptor<NoopCommand> getDescriptor() {
        return NoopCommand.descriptor;
    }

    /**
     * The cast throws ClassCastException if the sink is not a NoopCommandVisitor.
     */
    @Override
    public void hashInto(HashSink sink) {
        ((NoopCommandVisitor) sink).visit(this);
    }

    @Override
    protected boolean deepEquals(AbstractNode that) {
        if (this == that) return true;
        if (!(that instanceof NoopCommand)) return false;
        // With no fields to compare, the type check alone decides.
        return true;
    }

    @Override
    public String toString() {
        return "NoopCommandValue()";
    }

}
