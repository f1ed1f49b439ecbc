/*
 * Wraps a HashMessage in a ProxyNode and answers isPresent by forwarding to the delegate.
 */
package app.delegate;

import app.protocol.messages.HashMessage;
import data.node.ProxyNode;

public class DelegatingFlag extends ProxyNode<HashMessage> implements HashMessage {

    public DelegatingFlag(HashMessage delegate) {
        super(delegate);
    }

    @Override
    public boolean isPresent() {
        return delegate.isPresent();
    }
}
