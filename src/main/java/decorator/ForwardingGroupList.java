/*
 * Exposes a list of participations by returning whatever list the wrapped delegate supplies on
 * each call.
 */
package decorator;

import data.node.ProxyNode;
import model.SterkteDeelname;
import model.SterkteDeelnameAccessBase;

import java.util.List;

/** Wrapper around a {@link SterkteDeelnameAccessBase} which forwards all method calls. */
public class ForwardingGroupList extends ProxyNode<SterkteDeelnameAccessBase> implements SterkteDeelnameAccessBase {
    
    public ForwardingGroupList(SterkteDeelnameAccessBase delegate) {
        super(delegate);
    }

    @Override
    public List<SterkteDeelname> getDeelnames() {
        return delegate.getDeelnames();
    }
}
