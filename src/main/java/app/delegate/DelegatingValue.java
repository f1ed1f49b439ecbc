/*
 * Wraps a LoginValue in a ProxyNode and forwards getValue and getLoginUid straight to the delegate
 * given to the constructor.
 */
package app.delegate;

import app.protocol.messages.LoginValue;
import data.node.Node;
import data.node.ProxyNode;

public class DelegatingValue extends ProxyNode<LoginValue> implements LoginValue {

    public DelegatingValue(LoginValue delegate) {
        super(delegate);
    }

    @Override
    public Node getValue() {
        return delegate.getValue();
    }

    @Override
    public String getLoginUid() {
        return delegate.getLoginUid();
    }
}
