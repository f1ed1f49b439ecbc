package decorator;

import collect.immutable.KeyedList;
import data.node.ProxyNode;
import model.Address;
import model.AddressBook;

/** Wrapper around a {@link AddressBook} which forwards all method calls. */
public class ForwardingCollection extends ProxyNode<AddressBook> implements AddressBook {
    
    public ForwardingCollection(AddressBook delegate) {
        super(delegate);
    }

    /**
     * The delegate's address list is returned as given; this wrapper makes no copy.
     */
    @Override
    public KeyedList<Address> getAddresses() {
        return delegate.getAddresses();
    }
}
