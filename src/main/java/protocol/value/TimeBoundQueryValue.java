/*
 * Immutable TimeBoundQuery tying a query to a timestamp ts. Both fields are stored as passed.
 * computeHashCode mixes the descriptor, query and ts in that order. deepEquals checks query
 * through getTarget and then ts through getTs, and hashInto hands this node to the sink cast as
 * TimeBoundQueryVisitor.
 */
package protocol.value;

import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.Node;
import data.node.NodeDescriptor;
import json.codec.StringUtils;
import messages2.Query;
import messages2.TimeBoundQueryVisitor;
import messages2.TimeBoundQuery;
import com.google.common.base.Objects;

import java.util.Arrays;

public class TimeBoundQueryValue<T extends Node> extends AbstractNode
        implements TimeBoundQuery<T> {

    protected final Query<?> query;
    protected final long ts;

    @Override
    public int computeHashCode() {
        return Arrays.hashCode(new Object[] {
                TimeBoundQuery.descriptor, query, ts
        });
    }

    public TimeBoundQueryValue(Query<?> query, long ts) {
        this.query = query;
        this.ts = ts;
    }

    @Override
    public NodeDescriptor<TimeBoundQuery<?>> getDescriptor() {
        return TimeBoundQuery.descriptor;
    }

    /**
     * The cast throws ClassCastException if the sink is not a TimeBoundQueryVisitor.
     */
    @Override
    public void hashInto(HashSink sink) {
        ((TimeBoundQueryVisitor) sink).visit(this);
    }

    @Override
    protected boolean deepEquals(AbstractNode that) {
        if (this == that) return true;
        if (!(that instanceof TimeBoundQuery)) return false;
        TimeBoundQuery<?> x = (TimeBoundQuery<?>) that;
        // The query is compared first, so a TimeBoundQueryStub argument throws from getTarget
        // before ts is read.
        if (!Objects.equal(query, x.getTarget())) return false;
        if (ts != x.getTs()) return false;
        return true;
    }

    @Override
    public Query<?> getTarget() {
        return query;
    }

    @Override
    public long getTs() {
        return ts;
    }

    @Override
    public String toString() {
        // Prints the query's own text, then ts, for example TimeBoundQueryValue(query=..., ts=5).
        return StringUtils.newBuilder("TimeBoundQueryValue(query=").append(query)
           .append(", ts=").append(ts)
           .append(")").toString();
    }

}
