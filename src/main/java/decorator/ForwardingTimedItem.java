/*
 * Forwards a participation query's van, tot and location uid to the wrapped delegate on every
 * call, with no values kept here.
 */
package decorator;

import data.node.ProxyNode;
import model.SterkteDeelnamesQuery;

import org.joda.time.DateTime;

/** Wrapper around a {@link SterkteDeelnamesQuery} which forwards all method calls. */
public class ForwardingTimedItem extends ProxyNode<SterkteDeelnamesQuery> implements SterkteDeelnamesQuery {
    
    public ForwardingTimedItem(SterkteDeelnamesQuery delegate) {
        super(delegate);
    }

    @Override
    public DateTime getVan() {
        return delegate.getVan();
    }
    
    @Override
    public DateTime getTot() {
        return delegate.getTot();
    }
    
    @Override
    public String getLocatieUID() {
        return delegate.getLocatieUID();
    }
}
