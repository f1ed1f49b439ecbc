package decorator;

import data.node.ProxyNode;
import model.CellSet;

/** Wrapper around a {@link CellSet} which forwards all method calls. */
public class ForwardingNamedItem extends ProxyNode<CellSet> implements CellSet {
    
    /**
     * Both getters read through to the delegate on every call; nothing is cached.
     */
    public ForwardingNamedItem(CellSet delegate) {
        super(delegate);
    }

    @Override
    public String getUid() {
        return delegate.getUid();
    }
    
    @Override
    public String getLabel() {
        return delegate.getLabel();
    }
}
