package decorator;

import data.node.ProxyNode;
import model.SummaryRecord;

import org.joda.time.DateTime;

/** Wrapper around a {@link SummaryRecord} which forwards all method calls. */
public class ForwardingInterval extends ProxyNode<SummaryRecord> implements SummaryRecord {
    
    public ForwardingInterval(SummaryRecord delegate) {
        super(delegate);
    }

    /**
     * The count is forwarded as the delegate reports it and is not computed from start and end.
     */
    @Override
    public int getCount() {
        return delegate.getCount();
    }
    
    @Override
    public DateTime getStart() {
        return delegate.getStart();
    }
    
    @Override
    public DateTime getEnd() {
        return delegate.getEnd();
    }
}
