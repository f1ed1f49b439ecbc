/*
 * Wraps an AuthorizationRejected. Its one override reads getReason from delegate at each call, so
 * the reason text is exactly the wrapped object's.
 */
package forward;

import data.node.ProxyNode;
import messages.AuthorizationRejected;

/**
 * AuthorizationRejected that passes getReason through to the wrapped instance.
 */
public class ForwardingAuthorizationRejected extends ProxyNode<AuthorizationRejected> implements AuthorizationRejected  {
    public ForwardingAuthorizationRejected(final AuthorizationRejected authorizationRejected) {
        super(authorizationRejected);
    }

    @Override
    public String getReason() {
        return this.delegate.getReason();
    }
}
