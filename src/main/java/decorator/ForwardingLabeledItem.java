/*
 * Forwards a query's location uid and date to the wrapped delegate on each call, so this wrapper
 * holds no values itself.
 */
package decorator;

import data.node.ProxyNode;
import model.QuarinixQuery;

import org.joda.time.DateTime;

/** Wrapper around a {@link QuarinixQuery} which forwards all method calls. */
public class ForwardingLabeledItem extends ProxyNode<QuarinixQuery> implements QuarinixQuery {
    
    public ForwardingLabeledItem(QuarinixQuery delegate) {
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
