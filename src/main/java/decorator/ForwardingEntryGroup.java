package decorator;

import data.node.ProxyNode;
import model.Cell;
import model.NamedRecord;

import java.util.List;

/** Wrapper around a {@link NamedRecord} which forwards all method calls. */
public class ForwardingEntryGroup extends ProxyNode<NamedRecord> implements NamedRecord {
    
    public ForwardingEntryGroup(NamedRecord delegate) {
        super(delegate);
    }

    @Override
    public String getLabel() {
        return delegate.getLabel();
    }
    
    /**
     * The delegate's list is returned as given; this wrapper neither copies nor caches it.
     */
    @Override
    public List<Cell> getCells() {
        return delegate.getCells();
    }
}
