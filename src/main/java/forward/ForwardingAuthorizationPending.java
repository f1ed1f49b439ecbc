/*
 * Wraps an AuthorizationPending through ProxyNode with only a constructor, so it adds no
 * behaviour; RenewAuthorizationRequest has its own wrapper.
 */
package forward;

import data.node.ProxyNode;
import messages.AuthorizationPending;

/**
 * AuthorizationPending wrapper. AuthorizationPending declares no getters of its own here.
 */
public class ForwardingAuthorizationPending extends ProxyNode<AuthorizationPending> implements AuthorizationPending {
    public ForwardingAuthorizationPending(final AuthorizationPending authorizationPending) {
        super(authorizationPending);
    }
}
