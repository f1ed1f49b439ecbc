/*
 * TimeBoundQuery of any Node type T that keeps only a ContentHash through HashNode. getTarget and
 * getTs both throw UnsupportedOperationException because neither value is stored, and getTarget's
 * message names getQuery.
 */
package protocol.stub;

import app.hash.ContentHash;
import data.node.HashNode;
import data.node.Node;
import messages2.Query;
import messages2.TimeBoundQuery;

public class TimeBoundQueryStub<T extends Node> extends HashNode implements TimeBoundQuery<T> {

    public TimeBoundQueryStub(ContentHash hash) {
        super(hash);
    }

    @Override
    public Query<?> getTarget() {
        throw new UnsupportedOperationException("TimeBoundQuery>>getQuery");
    }

    @Override
    public long getTs() {
        throw new UnsupportedOperationException("TimeBoundQuery>>getTs");
    }

}
