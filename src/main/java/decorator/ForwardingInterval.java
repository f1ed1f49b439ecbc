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
    public int getMax() {
        return delegate.getMax();
    }
    
    @Override
    public DateTime getVan() {
        return delegate.getVan();
    }
    
    @Override
    public DateTime getTot() {
        return delegate.getTot();
    }
}
