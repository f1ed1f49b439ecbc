package decorator;

import data.node.ProxyNode;
import model.TimedItem;

import org.joda.time.DateTime;

/** Wrapper around a {@link TimedItem} which forwards all method calls. */
public class ForwardingTimedItem extends ProxyNode<TimedItem> implements TimedItem {
    
    /**
     * Each getter reads the delegate on every call, so nothing is cached and changes to the
     * delegate show at once.
     */
    public ForwardingTimedItem(TimedItem delegate) {
        super(delegate);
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
