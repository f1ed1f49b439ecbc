/*
 * Wraps a Passport and answers its six getters from delegate on every call, holding no copies.
 * Ids, issue times and expiry times therefore follow the wrapped passport.
 */
package forward;

import data.node.ProxyNode;
import messages.Authorization;
import messages.Passport;

import java.util.List;

/**
 * Passport that passes each getter through to the wrapped instance, including the authorization list as it is.
 */
public class ForwardingPassport extends ProxyNode<Passport> implements Passport {
    public ForwardingPassport(final Passport passport) {
        super(passport);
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
    public long getIssued() {
        // getIssued and getExpires are longs passed through without conversion.
        return this.delegate.getIssued();
    }

    @Override
    public String getLoginUid() {
        return this.delegate.getLoginUid();
    }

    @Override
    public List<Authorization> getAuthorizations() {
        return this.delegate.getAuthorizations();
    }

    @Override
    public long getExpires() {
        return this.delegate.getExpires();
    }
}
