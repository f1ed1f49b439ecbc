package decorator;

import data.node.ProxyNode;
import model.Dienst;
import model.Locatie;

import java.util.List;

import org.joda.time.DateTime;

/** Wrapper around a {@link Dienst} which forwards all method calls. */
public class ForwardingItem extends ProxyNode<Dienst> implements Dienst {
    
    /**
     * All nine getters read through to the delegate on every call; this class declares no fields.
     */
    public ForwardingItem(Dienst delegate) {
        super(delegate);
    }

    @Override
    public String getSoort() {
        return delegate.getSoort();
    }
    
    @Override
    public String getTaak() {
        return delegate.getTaak();
    }
    
    @Override
    public List<String> getMutaties() {
        return delegate.getMutaties();
    }
    
    @Override
    public Locatie getLocatie() {
        return delegate.getLocatie();
    }
    
    @Override
    public String getSoortBeknopt() {
        return delegate.getSoortBeknopt();
    }
    
    @Override
    public DateTime getVan() {
        return delegate.getVan();
    }
    
    /**
     * The uid is forwarded as the delegate's string; it is not checked or adjusted
     * here.
     */
    @Override
    public String getUid() {
        return delegate.getUid();
    }
    
    @Override
    public DateTime getTot() {
        return delegate.getTot();
    }
    
    @Override
    public String getMutatieInfoBeknopt() {
        return delegate.getMutatieInfoBeknopt();
    }
}
