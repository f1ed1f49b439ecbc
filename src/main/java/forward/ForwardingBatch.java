package forward;

import data.node.ProxyNode;
import messages.AccountMessage;
import messages.Batch;

import java.util.List;

/**
 * Batch that passes each getter through to the wrapped batch, including the account list as it is.
 */
public class ForwardingBatch extends ProxyNode<Batch> implements Batch {
    public ForwardingBatch(final Batch type) {
        super(type);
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
    public long getTimestamp() {
        return this.delegate.getTimestamp();
    }

    @Override
    public String getId() {
        return this.delegate.getId();
    }

    @Override
    public List<AccountMessage> getAccounts() {
        return this.delegate.getAccounts();
    }

    @Override
    public long getTotalCount() {
        return this.delegate.getTotalCount();
    }
}
