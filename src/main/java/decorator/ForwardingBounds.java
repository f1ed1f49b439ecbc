package decorator;

import data.node.ProxyNode;
import model.Bounds;

import org.joda.time.DateTime;

/** Wrapper around a {@link Bounds} which forwards all method calls. */
public class ForwardingBounds extends ProxyNode<Bounds> implements Bounds {
    
    public ForwardingBounds(Bounds delegate) {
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
