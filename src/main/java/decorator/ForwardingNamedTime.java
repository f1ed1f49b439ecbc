package decorator;

import data.node.ProxyNode;
import model.SterkteDeelname;

/** Wrapper around a {@link SterkteDeelname} which forwards all method calls. */
public class ForwardingNamedTime extends ProxyNode<SterkteDeelname> implements SterkteDeelname {
    
    public ForwardingNamedTime(SterkteDeelname delegate) {
        super(delegate);
    }

    /**
     * Naam, detail and tel are forwarded as the delegate's strings; nothing here reads or
     * changes them.
     */
    @Override
    public String getDetail() {
        return delegate.getDetail();
    }
    
    @Override
    public String getNaam() {
        return delegate.getNaam();
    }
    
    @Override
    public String getTel() {
        return delegate.getTel();
    }
}
