package decorator;

import data.node.Node;
import data.node.ProxyNode;
import model.Generic;

import org.joda.time.DateTime;

/** Wrapper around a {@link Generic} which forwards all method calls. */
public class ForwardingGeneric<T extends Node> extends ProxyNode<Generic<?>> implements Generic<T> {
    
    /**
     * T is not checked against the delegate's own type argument; only the non-generic getters are
     * forwarded here.
     */
    public ForwardingGeneric(Generic<?> delegate) {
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
