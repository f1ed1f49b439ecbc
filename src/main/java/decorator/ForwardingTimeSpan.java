/*
 * Forwards a shift query's max, van and tot to the wrapped delegate on each call, so no value is
 * stored in this wrapper.
 */
package decorator;

import data.node.ProxyNode;
import model.DienstenQuery;

import org.joda.time.DateTime;

/** Wrapper around a {@link DienstenQuery} which forwards all method calls. */
public class ForwardingTimeSpan extends ProxyNode<DienstenQuery> implements DienstenQuery {
    
    public ForwardingTimeSpan(DienstenQuery delegate) {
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
