/*
 * Immutable QueryResult pairing a query with the node it returned and two timestamps, syncTs and
 * ts. All fields are final, so withSyncTs is the way to get a result with another syncTs.
 * computeHashCode and deepEquals cover all four fields, so two results that differ only in syncTs
 * are unequal. hashInto passes this node to the sink cast as QueryResultVisitor.
 */
package protocol.value;

import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.Node;
import data.node.NodeDescriptor;
import json.codec.StringUtils;
import messages2.QueryResultVisitor;
import messages2.Query;
import messages2.QueryResult;
import com.google.common.base.Objects;

import java.util.Arrays;

public class QueryResultValue extends AbstractNode
        implements QueryResult {

    protected final long syncTs;
    protected final long ts;
    protected final Node value;
    /**
     * Exposed through getTarget rather than under its own name.
     */
    protected final Query<?> query;

    @Override
    public QueryResult withSyncTs(long syncTs) {
        // Builds a new value with only syncTs replaced, e.g. withSyncTs(5) on (syncTs=1, ts=2)
        // gives (syncTs=5, ts=2).
        return new QueryResultValue(syncTs, ts, value, query);
    }

    @Override
    public int computeHashCode() {
        // The long fields are boxed into the array, and the order of fields affects the hash.
        return Arrays.hashCode(new Object[] {
                QueryResult.descriptor, syncTs, ts, value, query
        });
    }

    public QueryResultValue(long syncTs, long ts, Node value, Query<?> query) {
        this.syncTs = syncTs;
        this.ts = ts;
        this.value = value;
        this.query = query;
    }

    @Override
    public NodeDescriptor<QueryResult> getDescriptor() {
        return QueryResult.descriptor;
    }

    @Override
    public long getSyncTs() {
        return syncTs;
    }

    @Override
    public void hashInto(HashSink sink) {
        ((QueryResultVisitor) sink).visit(this);
    }

    @Override
    protected boolean deepEquals(AbstractNode that) {
        if (this == that) return true;
        if (!(that instanceof QueryResult)) return false;
        QueryResult x = (QueryResult) that;
        // The primitives are compared first, then value and query with Objects.equal, where two
        // nulls match. With a QueryResultStub, the first getter, getSyncTs, throws
        // UnsupportedOperationException.
        if (syncTs != x.getSyncTs()) return false;
        if (ts != x.getTs()) return false;
        if (!Objects.equal(value, x.getValue())) return false;
        if (!Objects.equal(query, x.getTarget())) return false;
        return true;
    }

    @Override
    public Query<?> getTarget() {
        return query;
    }

    @Override
    public Node getValue() {
        return value;
    }

    @Override
    public long getTs() {
        return ts;
    }

    @Override
    public String toString() {
        // Prints all four fields in field order, for example QueryResultValue(syncTs=1, ts=2,
        // value=..., query=...).
        return StringUtils.newBuilder("QueryResultValue(syncTs=").append(syncTs)
           .append(", ts=").append(ts)
           .append(", value=").append(value)
           .append(", query=").append(query)
           .append(")").toString();
    }

}
