/*
 * Wraps a MissingHashes message in a ProxyNode and forwards isPresent and getHashes to the
 * delegate, returning whatever it returns.
 */
package app.delegate;

import app.protocol.messages.MissingHashes;
import data.node.ProxyNode;

import java.util.List;

public class DelegatingList extends ProxyNode<MissingHashes> implements MissingHashes {

    public DelegatingList(MissingHashes delegate) {
        super(delegate);
    }

    @Override
    public boolean isPresent() {
        return delegate.isPresent();
    }

    @Override
    public List<String> getHashes() {
        return delegate.getHashes();
    }
}
