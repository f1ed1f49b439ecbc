/*
 * Wraps a ResponseHash in a ProxyNode and forwards getHash and isPresent to the delegate, so
 * callers get the delegate's answers.
 */
package app.delegate;

import app.protocol.messages.ResponseHash;
import data.node.ProxyNode;

public class DelegatingUser extends ProxyNode<ResponseHash> implements ResponseHash {

    public DelegatingUser(ResponseHash delegate) {
        super(delegate);
    }

    @Override
    public String getHash() {
        return delegate.getHash();
    }

    @Override
    public boolean isPresent() {
        return delegate.isPresent();
    }
}
