package decorator;

import data.node.ProxyNode;
import model.Summary;

import org.joda.time.DateTime;

/** Wrapper around a {@link Summary} which forwards all method calls. */
public class ForwardingLabeledItem extends ProxyNode<Summary> implements Summary {
    
    /**
     * Both getters read through to the delegate on every call; no value is cached here.
     */
    public ForwardingLabeledItem(Summary delegate) {
        super(delegate);
    }

    @Override
    public String getLocatieUID() {
        return delegate.getLocatieUID();
    }
    
    @Override
    public DateTime getDatum() {
        return delegate.getDatum();
    }
}
