package decorator;

import collect.immutable.KeyedList;
import data.node.ProxyNode;
import model.CellSet;
import model.Table;

/** Wrapper around a {@link Table} which forwards all method calls. */
public class ForwardingAgenda extends ProxyNode<Table> implements Table {
    
    /**
     * Every getter reads the delegate on each call; this class declares no fields and caches
     * nothing.
     */
    public ForwardingAgenda(Table delegate) {
        super(delegate);
    }

    @Override
    public KeyedList<CellSet> getCellSets() {
        return delegate.getCellSets();
    }
    
    @Override
    public String getName() {
        return delegate.getName();
    }
    
    @Override
    public String getTitle() {
        return delegate.getTitle();
    }
}
