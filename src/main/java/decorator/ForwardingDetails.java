/*
 * Presents a person record whose name parts, email, phone number and uids are read from the
 * wrapped delegate each time a getter is called.
 */
package decorator;

import data.node.ProxyNode;
import model.Address;

/** Wrapper around a {@link Address} which forwards all method calls. */
public class ForwardingDetails extends ProxyNode<Address> implements Address {
    
    public ForwardingDetails(Address delegate) {
        super(delegate);
    }

    @Override
    public String getAchternaam() {
        return delegate.getAchternaam();
    }
    
    @Override
    public String getTussenvoegsel() {
        return delegate.getTussenvoegsel();
    }
    
    /**
     * getAanstellingUID and getUid are separate delegate calls, and neither value is derived from
     * the other here.
     */
    @Override
    public String getAanstellingUID() {
        return delegate.getAanstellingUID();
    }
    
    @Override
    public String getUid() {
        return delegate.getUid();
    }
    
    @Override
    public String getVoornaam() {
        return delegate.getVoornaam();
    }
    
    @Override
    public String getEmail() {
        // Email and phone number are returned as given, with no formatting or null handling in
        // this class.
        return delegate.getEmail();
    }
    
    @Override
    public String getTelefoonnummer() {
        return delegate.getTelefoonnummer();
    }
}
