package forward;

import data.node.ProxyNode;
import messages.AuthorizationRejected;

/**
 * AuthorizationRejected that passes getReason through to the wrapped notice.
 */
public class ForwardingAuthorizationRejected extends ProxyNode<AuthorizationRejected> implements AuthorizationRejected  {
    public ForwardingAuthorizationRejected(final AuthorizationRejected extent) {
        super(extent);
    }

    @Override
    public String getReason() {
        return this.delegate.getReason();
    }
}
