/*
 * Exposes a request category's uid, label and subcategory list by reading each from the wrapped
 * delegate on every call, adding no behaviour.
 */
package decorator;

import collect.immutable.KeyedList;
import data.node.ProxyNode;
import model.AanvraagCategorie;
import model.SubAanvraagCategorie;

/** Wrapper around a {@link AanvraagCategorie} which forwards all method calls. */
public class ForwardingAgenda extends ProxyNode<AanvraagCategorie> implements AanvraagCategorie {
    
    public ForwardingAgenda(AanvraagCategorie delegate) {
        // The delegate goes to ProxyNode, whose delegate field every getter here reads.
        super(delegate);
    }

    @Override
    public KeyedList<SubAanvraagCategorie> getSubcategorien() {
        return delegate.getSubcategorien();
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
