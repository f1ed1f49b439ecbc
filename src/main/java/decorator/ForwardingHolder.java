package decorator;

import data.node.ProxyNode;
import model.Holder;

/** Wrapper around a {@link Holder} which forwards all method calls. */
public class ForwardingHolder extends ProxyNode<Holder> implements Holder {
    
    /**
     * Declares no overrides of its own; it only wraps the delegate.
     */
    public ForwardingHolder(Holder delegate) {
        super(delegate);
    }

}
