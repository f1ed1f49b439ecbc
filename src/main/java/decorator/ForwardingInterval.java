/*
 * Answers a request query's max, van and tot by asking the wrapped delegate each time, so it
 * stores no values itself.
 */
package decorator;

import data.node.ProxyNode;
import model.AanvragenQuery;

import org.joda.time.DateTime;

/** Wrapper around a {@link AanvragenQuery} which forwards all method calls. */
public class ForwardingInterval extends ProxyNode<AanvragenQuery> implements AanvragenQuery {
    
    public ForwardingInterval(AanvragenQuery delegate) {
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
