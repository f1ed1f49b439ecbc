/*
 * Answers a swap query's max, van and tot by reading each from the wrapped delegate, so this class
 * declares no state.
 */
package decorator;

import data.node.ProxyNode;
import model.DienstenVoorRuilQuery;

import org.joda.time.DateTime;

/** Wrapper around a {@link DienstenVoorRuilQuery} which forwards all method calls. */
public class ForwardingWindow extends ProxyNode<DienstenVoorRuilQuery> implements DienstenVoorRuilQuery {
    
    public ForwardingWindow(DienstenVoorRuilQuery delegate) {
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
