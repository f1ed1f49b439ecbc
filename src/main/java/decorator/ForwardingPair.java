package decorator;

import data.node.ProxyNode;
import model.Pair;

/** Wrapper around a {@link Pair} which forwards all method calls. */
public class ForwardingPair extends ProxyNode<Pair> implements Pair {
    
    /**
     * Left and right are read from the delegate on each call and never cached.
     */
    public ForwardingPair(Pair delegate) {
        super(delegate);
    }

    @Override
    public String getLeft() {
        return delegate.getLeft();
    }
    
    @Override
    public String getRight() {
        return delegate.getRight();
    }
}
