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
    public String getCategory() {
        return delegate.getCategory();
    }
    
    @Override
    public DateTime getStart() {
        return delegate.getStart();
    }
    
    @Override
    public DateTime getEnd() {
        return delegate.getEnd();
    }
    
    @Override
    public String getNote() {
        return delegate.getNote();
    }
}
