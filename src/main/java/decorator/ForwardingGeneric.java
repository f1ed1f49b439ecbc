/*
 * Forwards a range query's max, van and tot to a delegate typed RangeQuery<?>, while declaring
 * itself a RangeQuery<T>.
 */
package decorator;

import data.node.Node;
import data.node.ProxyNode;
import model.RangeQuery;

import org.joda.time.DateTime;

/** Wrapper around a {@link RangeQuery} which forwards all method calls. */
public class ForwardingGeneric<T extends Node> extends ProxyNode<RangeQuery<?>> implements RangeQuery<T> {
    
    /**
     * T is chosen by the caller and is not checked against the delegate's own type argument.
     */
    public ForwardingGeneric(RangeQuery<?> delegate) {
        super(delegate);
    }

    @Override
    public int getMax() {
        return delegate.getMax();
    }
    
    @Override
    public DateTime getVan() {
        return delegate.getVan();
    }
    
    @Override
    public DateTime getTot() {
        return delegate.getTot();
    }
}
