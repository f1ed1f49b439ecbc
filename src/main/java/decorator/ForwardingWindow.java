package decorator;

import data.node.ProxyNode;
import model.Window;

import org.joda.time.DateTime;

/** Wrapper around a {@link Window} which forwards all method calls. */
public class ForwardingWindow extends ProxyNode<Window> implements Window {
    
    /**
     * Each getter reads the delegate on every call, and this class declares no fields of its own.
     */
    public ForwardingWindow(Window delegate) {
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
}
