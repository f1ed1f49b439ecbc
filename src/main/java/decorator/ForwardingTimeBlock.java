package decorator;

import data.node.ProxyNode;
import model.Milestone;

import org.joda.time.DateTime;

/** Wrapper around a {@link Milestone} which forwards all method calls. */
public class ForwardingTimeBlock extends ProxyNode<Milestone> implements Milestone {
    
    /**
     * Code, count, start and end all come from the delegate on every call; this class declares no
     * fields.
     */
    public ForwardingTimeBlock(Milestone delegate) {
        super(delegate);
    }

    @Override
    public String getCode() {
        return delegate.getCode();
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
}
