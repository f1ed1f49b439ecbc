/*
 * MissingHashes node that holds the list of missing hash strings; it reports itself not present,
 * and equality and hash code follow the list.
 */
package sync.responsevalues;

import app.hash.HashSink;
import app.protocol.messages.MissingHashes;
import app.protocol.messages.MissingHashesBuilder;
import data.node.AbstractNode;
import data.node.NodeDescriptor;

import com.google.common.base.Objects;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;

public class IncompleteResponseValue extends AbstractNode implements MissingHashes {

    protected final List<String> missingHashes;

    /**
     * Null is kept as null; any other list goes through ImmutableList.copyOf.
     */
    public IncompleteResponseValue(final List<String> missingHashes) {
        if (missingHashes == null) {
            this.missingHashes = null;
        }
        else {
            // Guava's copyOf takes a snapshot, so later edits to the caller's list don't show
            // here, and it throws NullPointerException if the list contains a null element.
            this.missingHashes = ImmutableList.copyOf(missingHashes);
        }
    }

    @Override
    public NodeDescriptor<MissingHashes> getDescriptor() {
        return MissingHashes.descriptor;
    }

    @Override
    public void hashInto(final HashSink hashSink) {
        ((MissingHashesBuilder)hashSink).setMissingHashes(this);
    }

    @Override
    protected boolean deepEquals(final AbstractNode node) {
        if (this == node) {
            return true;
        }
        if (!(node instanceof MissingHashes)) {
            return false;
        }
        final MissingHashes e = (MissingHashes)node;
        // List equality goes element by element in order, so [a, b] and [b, a] differ; two null
        // lists count as equal.
        return Objects.equal(this.missingHashes, e.getHashes());
    }

    @Override
    protected int computeHashCode() {
        return Arrays.hashCode(new Object[] { MissingHashes.descriptor, this.missingHashes });
    }

    @Override
    public boolean isPresent() {
        return false;
    }

    @Override
    public List<String> getHashes() {
        // The returned list can't be modified, since it is the immutable copy or null.
        return this.missingHashes;
    }

    @Override
    public String toString() {
        // Omits the list, so values with different hashes print alike.
        return "IncompleteResponseValue()";
    }

}
