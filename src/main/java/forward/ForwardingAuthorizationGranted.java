package forward;

import data.node.ProxyNode;
import messages.Passport;
import messages.AuthorizationGranted;

/**
 * AuthorizationGranted that passes getPassport through to the wrapped envelope.
 */
public class ForwardingAuthorizationGranted extends ProxyNode<AuthorizationGranted> implements AuthorizationGranted {
    public ForwardingAuthorizationGranted(final AuthorizationGranted envelope) {
        super(envelope);
    }
    @Override
    public Passport getPassport() {
        return this.delegate.getPassport();
    }

}
