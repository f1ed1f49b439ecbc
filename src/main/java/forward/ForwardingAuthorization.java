/*
 * Wraps an Authorization and answers all seven getters by calling the same getter on delegate, the
 * instance given to the ProxyNode constructor. Values are read at call time, so they always
 * reflect the wrapped object.
 */
package forward;

import data.node.ProxyNode;
import messages.Authorization;

/**
 * Authorization that passes each getter through to the wrapped instance. It holds no state of its
 * own.
 */
public class ForwardingAuthorization extends ProxyNode<Authorization> implements Authorization {
    public ForwardingAuthorization(final Authorization authorization) {
        super(authorization);
    }
    @Override
    public String getLoginUid() {
        return this.delegate.getLoginUid();
    }
    @Override
    public String getServiceId() {
        return this.delegate.getServiceId();
    }
    @Override
    public String getResourceId() {
        return this.delegate.getResourceId();
    }

    @Override
    public String getAuthorizationId() {
        return this.delegate.getAuthorizationId();
    }

    @Override
    public String getClientId() {
        return this.delegate.getClientId();
    }

    @Override
    public long getExpires() {
        // Passed through unchanged, in whatever unit the delegate uses.
        return this.delegate.getExpires();
    }

    @Override
    public String getHmac() {
        return this.delegate.getHmac();
    }
}
