package decorator;

import data.node.ProxyNode;
import model.Locatie;

/** Wrapper around a {@link Locatie} which forwards all method calls. */
public class ForwardingPair extends ProxyNode<Locatie> implements Locatie {
    
    /**
     * Uid and naam are read from the delegate on each call and never cached.
     */
    public ForwardingPair(Locatie delegate) {
        super(delegate);
    }

    @Override
    public String getUid() {
        return delegate.getUid();
    }
    
    @Override
    public String getNaam() {
        return delegate.getNaam();
    }
}
