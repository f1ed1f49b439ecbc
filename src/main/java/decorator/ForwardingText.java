package decorator;

import data.node.ProxyNode;
import model.Contact;

/** Wrapper around a {@link Contact} which forwards all method calls. */
public class ForwardingText extends ProxyNode<Contact> implements Contact {
    
    /**
     * Email and website are read from the delegate on each call; nothing is cached.
     */
    public ForwardingText(Contact delegate) {
        super(delegate);
    }

    @Override
    public String getEmail() {
        return delegate.getEmail();
    }
    
    @Override
    public String getWebsite() {
        return delegate.getWebsite();
    }
}
