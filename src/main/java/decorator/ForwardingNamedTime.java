package decorator;

import data.node.ProxyNode;
import model.NamedTime;

/** Wrapper around a {@link NamedTime} which forwards all method calls. */
public class ForwardingNamedTime extends ProxyNode<NamedTime> implements NamedTime {
    
    public ForwardingNamedTime(NamedTime delegate) {
        super(delegate);
    }

    /**
     * Start and end text are forwarded as the delegate's strings; nothing here parses them as
     * times.
     */
    @Override
    public String getStartText() {
        return delegate.getStartText();
    }
    
    @Override
    public String getName() {
        return delegate.getName();
    }
    
    @Override
    public String getEndText() {
        return delegate.getEndText();
    }
}
