package decorator;

import data.node.ProxyNode;
import model.CategorySummary;

import org.joda.time.DateTime;

/** Wrapper around a {@link CategorySummary} which forwards all method calls. */
public class ForwardingSpan extends ProxyNode<CategorySummary> implements CategorySummary {
    
    /**
     * All four getters read through to the delegate on every call, and this class adds no state of
     * its own.
     */
    public ForwardingSpan(CategorySummary delegate) {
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
