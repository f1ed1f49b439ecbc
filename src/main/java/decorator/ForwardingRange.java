package decorator;

import data.node.ProxyNode;
import model.DienstenVoorTerugRuilQuery;

import org.joda.time.DateTime;

/** Wrapper around a {@link DienstenVoorTerugRuilQuery} which forwards all method calls. */
public class ForwardingRange extends ProxyNode<DienstenVoorTerugRuilQuery> implements DienstenVoorTerugRuilQuery {
    
    /**
     * Max, van, tot and aanstellingUID all read through to the delegate on every call; this class
     * declares no fields.
     */
    public ForwardingRange(DienstenVoorTerugRuilQuery delegate) {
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
    
    @Override
    public String getAanstellingUID() {
        return delegate.getAanstellingUID();
    }
}
