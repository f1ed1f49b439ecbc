package decorator;

import data.node.ProxyNode;
import model.PersonenVoorRuilQuery;

import org.joda.time.DateTime;

/** Wrapper around a {@link PersonenVoorRuilQuery} which forwards all method calls. */
public class ForwardingTimeBlock extends ProxyNode<PersonenVoorRuilQuery> implements PersonenVoorRuilQuery {
    
    /**
     * Filter, max, van and tot all come from the delegate on every call; this class declares no
     * fields.
     */
    public ForwardingTimeBlock(PersonenVoorRuilQuery delegate) {
        super(delegate);
    }

    @Override
    public String getFilter() {
        return delegate.getFilter();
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
