package decorator;

import data.node.ProxyNode;
import model.Range;

import org.joda.time.DateTime;

/** Wrapper around a {@link Range} which forwards all method calls. */
public class ForwardingRange extends ProxyNode<Range> implements Range {
    
    /**
     * Count, start, end and title all read through to the delegate on every call; this class
     * declares no fields.
     */
    public ForwardingRange(Range delegate) {
        super(delegate);
    }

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
    
    @Override
    public String getTitle() {
        return delegate.getTitle();
    }
}
