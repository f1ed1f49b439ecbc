/*
 * Immutable FailedCommandResult carrying an error text, with isSuccess fixed false.
 * computeHashCode combines the descriptor and errorText through Arrays.hashCode. deepEquals
 * matches any FailedCommandResult whose error text is equal, two nulls counting as equal. hashInto
 * hands this node to the sink cast as FailedCommandResultVisitor, and toString wraps the text in
 * FailedCommandResultValue(errorText=...).
 */
package protocol.value;

import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import json.codec.StringUtils;
import messages2.FailedCommandResult;
import messages2.FailedCommandResultVisitor;
import com.google.common.base.Objects;

import java.util.Arrays;

public class FailedCommandResultValue extends AbstractNode
        implements FailedCommandResult {

    protected final String errorText;

    @Override
    public int computeHashCode() {
        // Mixing in the descriptor means a node of another type with the same string field usually
        // hashes differently.
        return Arrays.hashCode(new Object[] {
                FailedCommandResult.descriptor, errorText
        });
    }

    public FailedCommandResultValue(String errorText) {
        // Stored as given; null is allowed and later compares equal to another null text.
        this.errorText = errorText;
    }

    @Override
    public NodeDescriptor<FailedCommandResult> getDescriptor() {
        return FailedCommandResult.descriptor;
    }

    @Override
    public boolean isSuccess() {
        return false;
    }

    /**
     * The cast throws ClassCastException if the sink does not implement
     * FailedCommandResultVisitor.
     */
    @Override
    public void hashInto(HashSink sink) {
        ((FailedCommandResultVisitor) sink).visit(this);
    }

    @Override
    protected boolean deepEquals(AbstractNode that) {
        if (this == that) return true;
        if (!(that instanceof FailedCommandResult)) return false;
        FailedCommandResult x = (FailedCommandResult) that;
        // The error text is read back through getErrorText; a FailedCommandResultStub argument throws
        // here.
        if (!Objects.equal(errorText, x.getErrorText())) return false;
        return true;
    }

    @Override
    public String toString() {
        return StringUtils.appendAll(StringUtils.newBuilder("FailedCommandResultValue(errorText="), errorText, ")");
    }

    @Override
    public String getErrorText() {
        return errorText;
    }

}
