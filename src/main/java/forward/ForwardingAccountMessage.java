package forward;

import data.node.ProxyNode;
import messages.AccountMessage;

/**
 * AccountMessage that passes each getter through to the wrapped instance. It holds no state of its
 * own.
 */
public class ForwardingAccountMessage extends ProxyNode<AccountMessage> implements AccountMessage {
    public ForwardingAccountMessage(final AccountMessage principal) {
        super(principal);
    }
    @Override
    public String getDisplayName() {
        return this.delegate.getDisplayName();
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
    public String getId() {
        return this.delegate.getId();
    }

    @Override
    public String getClientId() {
        return this.delegate.getClientId();
    }

    @Override
    public long getTimestamp() {
        return this.delegate.getTimestamp();
    }

    @Override
    public String getStatus() {
        return this.delegate.getStatus();
    }
}
