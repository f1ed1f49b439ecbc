package decorator;

import data.node.ProxyNode;
import model.Tally;

import org.joda.time.DateTime;

/** Wrapper around a {@link Tally} which forwards all method calls. */
public class ForwardingTimeSpan extends ProxyNode<Tally> implements Tally {
    
    public ForwardingTimeSpan(Tally delegate) {
        super(delegate);
    }

    /**
     * The count comes from the delegate as is and is not derived from the start and end times.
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
