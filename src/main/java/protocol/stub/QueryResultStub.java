package protocol.stub;

import app.hash.ContentHash;
import data.node.HashNode;
import data.node.Node;
import messages2.Query;
import messages2.QueryResult;

/**
 * Every accessor throws, withSyncTs included, because only the hash is held; reading fields or
 * deriving a copy needs a node that carries them.
 */
public class QueryResultStub extends HashNode implements QueryResult {

    public QueryResultStub(ContentHash hash) {
        super(hash);
    }

    @Override
    public long getSyncTs() {
        throw new UnsupportedOperationException("QueryResult>>getSyncTs");
    }

    @Override
    public QueryResult withSyncTs(long syncTs) {
        throw new UnsupportedOperationException("QueryResult>>withSyncTs");
    }

    @Override
    public Query<?> getTarget() {
        throw new UnsupportedOperationException("QueryResult>>getQuery");
    }

    @Override
    public Node getValue() {
        throw new UnsupportedOperationException("QueryResult>>getValue");
    }

    @Override
    public long getTs() {
        throw new UnsupportedOperationException("QueryResult>>getTs");
    }

}
