/*
 * SecureQuery of any Node type T that keeps only a ContentHash through HashNode. getTarget and
 * getLoginUID both throw UnsupportedOperationException, and getTarget's message names getQuery.
 */
package protocol.stub;

import app.hash.ContentHash;
import data.node.HashNode;
import data.node.Node;
import messages2.Query;
import messages2.SecureQuery;

public class SecureQueryStub<T extends Node> extends HashNode implements SecureQuery<T> {

    public SecureQueryStub(ContentHash hash) {
        super(hash);
    }

    @Override
    public Query<?> getTarget() {
        throw new UnsupportedOperationException("SecureQuery>>getQuery");
    }

    @Override
    public String getLoginUID() {
        throw new UnsupportedOperationException("SecureQuery>>getLoginUID");
    }

}
