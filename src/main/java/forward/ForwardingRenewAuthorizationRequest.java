/*
 * Wraps a RenewAuthorizationRequest. Its getOldPassport returns the delegate's passport object as
 * it is, without wrapping it in ForwardingPassport.
 */
package forward;

import data.node.ProxyNode;
import messages.Passport;
import messages.RenewAuthorizationRequest;

/**
 * RenewAuthorizationRequest that passes each call through to the wrapped instance.
 */
public class ForwardingRenewAuthorizationRequest extends ProxyNode<RenewAuthorizationRequest> implements RenewAuthorizationRequest {
    public ForwardingRenewAuthorizationRequest(final RenewAuthorizationRequest request) {
        super(request);
    }
    @Override
    public Passport getOldPassport() {
        return this.delegate.getOldPassport();
    }
}
