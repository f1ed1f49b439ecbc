/*
 * Wraps an AuthorizationGranted. Its getPassport returns the delegate's Passport object itself
 * rather than a ForwardingPassport, so callers reach the unwrapped passport.
 */
package forward;

import data.node.ProxyNode;
import messages.Passport;
import messages.AuthorizationGranted;

/**
 * AuthorizationGranted that passes getPassport through to the wrapped instance.
 */
public class ForwardingAuthorizationGranted extends ProxyNode<AuthorizationGranted> implements AuthorizationGranted {
    public ForwardingAuthorizationGranted(final AuthorizationGranted authorizationGranted) {
        super(authorizationGranted);
    }
    @Override
    public Passport getPassport() {
        return this.delegate.getPassport();
    }

}
