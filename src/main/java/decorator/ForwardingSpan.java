/*
 * Presents a leave request command whose category and subcategory uids and its van and tot are
 * each read from the wrapped delegate.
 */
package decorator;

import data.node.ProxyNode;
import model.VerlofAanvraagCommand;

import org.joda.time.DateTime;

/** Wrapper around a {@link VerlofAanvraagCommand} which forwards all method calls. */
public class ForwardingSpan extends ProxyNode<VerlofAanvraagCommand> implements VerlofAanvraagCommand {
    
    public ForwardingSpan(VerlofAanvraagCommand delegate) {
        super(delegate);
    }

    @Override
    public String getCategoryUid() {
        return delegate.getCategoryUid();
    }
    
    @Override
    public DateTime getVan() {
        return delegate.getVan();
    }
    
    @Override
    public DateTime getTot() {
        return delegate.getTot();
    }
    
    @Override
    public String getSubcategoryUid() {
        return delegate.getSubcategoryUid();
    }
}
