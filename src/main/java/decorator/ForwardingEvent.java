/*
 * Presents a request whose uid, span, label, type and status are each read from the wrapped
 * delegate on every call, without caching.
 */
package decorator;

import data.node.ProxyNode;
import model.Aanvraag;
import model.Status;

import org.joda.time.DateTime;

/** Wrapper around an {@link Aanvraag} which forwards all method calls. */
public class ForwardingEvent extends ProxyNode<Aanvraag> implements Aanvraag {
    
    public ForwardingEvent(Aanvraag delegate) {
        super(delegate);
    }

    @Override
    public String getUid() {
        return delegate.getUid();
    }
    
    @Override
    public DateTime getTot() {
        return delegate.getTot();
    }
    
    @Override
    public DateTime getVan() {
        return delegate.getVan();
    }
    
    @Override
    public String getLabel() {
        return delegate.getLabel();
    }
    
    @Override
    public String getType() {
        return delegate.getType();
    }
    
    @Override
    public Status getStatus() {
        return delegate.getStatus();
    }
}
