package decorator;

import data.node.ProxyNode;
import model.SubAanvraagCategorie;

/** Wrapper around a {@link SubAanvraagCategorie} which forwards all method calls. */
public class ForwardingNamedItem extends ProxyNode<SubAanvraagCategorie> implements SubAanvraagCategorie {
    
    /**
     * Both getters read through to the delegate on every call; nothing is cached.
     */
    public ForwardingNamedItem(SubAanvraagCategorie delegate) {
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
