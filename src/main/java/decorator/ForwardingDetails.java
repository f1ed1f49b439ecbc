package decorator;

import data.node.ProxyNode;
import model.Address;

/** Wrapper around a {@link Address} which forwards all method calls. */
public class ForwardingDetails extends ProxyNode<Address> implements Address {
    
    /**
     * Each of the seven address getters reads the delegate on every call; this class declares no
     * fields, so changes to the delegate show at once.
     */
    public ForwardingDetails(Address delegate) {
        super(delegate);
    }

    @Override
    public String getStreet() {
        return delegate.getStreet();
    }
    
    @Override
    public String getCity() {
        return delegate.getCity();
    }
    
    @Override
    public String getRegion() {
        return delegate.getRegion();
    }
    
    @Override
    public String getName() {
        return delegate.getName();
    }
    
    @Override
    public String getPostalCode() {
        return delegate.getPostalCode();
    }
    
    @Override
    public String getCountry() {
        return delegate.getCountry();
    }
    
    @Override
    public String getPhone() {
        return delegate.getPhone();
    }
}
