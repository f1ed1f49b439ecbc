/*
 * Wraps an AuthorizationFailed through ProxyNode and adds no methods or fields beyond its
 * constructor.
 */
package forward;

import data.node.ProxyNode;
import messages.AuthorizationFailed;

/**
 * AuthorizationFailed wrapper. AuthorizationFailed declares no getters of its own here.
 */
public class ForwardingAuthorizationFailed extends ProxyNode<AuthorizationFailed> implements AuthorizationFailed {
    public ForwardingAuthorizationFailed(final AuthorizationFailed authorizationFailed) {
        super(authorizationFailed);
    }

}
