package decorator;

import collect.immutable.KeyedList;
import data.node.ProxyNode;
import model.Address;
import model.PersoonAccessBase;

/** Wrapper around a {@link PersoonAccessBase} which forwards all method calls. */
public class ForwardingCollection extends ProxyNode<PersoonAccessBase> implements PersoonAccessBase {
    
    public ForwardingCollection(PersoonAccessBase delegate) {
        super(delegate);
    }

    /**
     * The delegate's address list is returned as given; this wrapper makes no copy.
     */
    @Override
    public KeyedList<Address> getPersonen() {
        return delegate.getPersonen();
    }
}
