package decorator;

import data.node.ProxyNode;
import model.Sample;

/** Wrapper around a {@link Sample} which forwards all method calls. */
public class ForwardingNamedEntry extends ProxyNode<Sample> implements Sample {
    
    /**
     * Uid and label come straight from the delegate on every call; nothing is cached.
     */
    public ForwardingNamedEntry(Sample delegate) {
        super(delegate);
    }

    @Override
    public String getUid() {
        return delegate.getUid();
    }
    
    @Override
    public String getLabel() {
        return delegate.getLabel();
    }
}
