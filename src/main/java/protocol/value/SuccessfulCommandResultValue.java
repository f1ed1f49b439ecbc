/*
 * Immutable SuccessfulCommandResult carrying a timestamp ts and a map of temp UIDs, with isSuccess
 * fixed true. The constructor copies the map. computeHashCode and deepEquals cover ts and
 * tempUids, and hashInto passes this node to the sink cast as SuccessfulCommandResultVisitor.
 */
package protocol.value;

import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import json.codec.StringUtils;
import messages2.SuccessfulCommandResultVisitor;
import messages2.SuccessfulCommandResult;
import com.google.common.collect.ImmutableMap;
import com.google.common.base.Objects;

import java.util.Arrays;
import java.util.Map;

public class SuccessfulCommandResultValue extends AbstractNode
        implements SuccessfulCommandResult {

    protected final long ts;
    protected final Map<String, String> tempUids;

    @Override
    public int computeHashCode() {
        return Arrays.hashCode(new Object[] {
                SuccessfulCommandResult.descriptor, ts, tempUids
        });
    }

    public SuccessfulCommandResultValue(long ts, Map<String, String> tempUids) {
        this.ts = ts;
        // Copying means later changes to the caller's map do not show here. A null map stays null,
        // while ImmutableMap.copyOf throws NullPointerException on a null key or value.
        this.tempUids = tempUids == null ? null : ImmutableMap.copyOf(tempUids);
    }

    @Override
    public NodeDescriptor<SuccessfulCommandResult> getDescriptor() {
        return SuccessfulCommandResult.descriptor;
    }

    @Override
    public boolean isSuccess() {
        return true;
    }

    /**
     * The cast throws ClassCastException if the sink is not a SuccessfulCommandResultVisitor.
     */
    @Override
    public void hashInto(HashSink sink) {
        ((SuccessfulCommandResultVisitor) sink).visit(this);
    }

    @Override
    protected boolean deepEquals(AbstractNode that) {
        if (this == that) return true;
        if (!(that instanceof SuccessfulCommandResult)) return false;
        SuccessfulCommandResult x = (SuccessfulCommandResult) that;
        // The primitive ts is checked before the map, so results with different timestamps are
        // rejected without comparing maps.
        if (ts != x.getTs()) return false;
        // ts is compared through getTs, so a SuccessfulCommandResultStub argument throws before
        // tempUids is checked.
        if (!Objects.equal(tempUids, x.getTempUids())) return false;
        return true;
    }

    @Override
    public Map<String, String> getTempUids() {
        return tempUids;
    }

    @Override
    public long getTs() {
        return ts;
    }

    @Override
    public String toString() {
        // tempUids is left out, so results with equal ts but different maps print the same text.
        return StringUtils.newBuilder("SuccessfulCommandResultValue(ts=").append(ts)
           .append(")").toString();
    }

}
