package decorator;

import data.node.ProxyNode;
import model.Cell;
import model.CellList;

import java.util.List;

/** Wrapper around a {@link CellList} which forwards all method calls. */
public class ForwardingEntryList extends ProxyNode<CellList> implements CellList {
    
    public ForwardingEntryList(CellList delegate) {
        super(delegate);
    }

    @Override
    public String getLabel() {
        return delegate.getLabel();
    }
    
    /**
     * The delegate's list is returned as given; this wrapper makes no copy and caches nothing.
     */
    @Override
    public List<Cell> getCells() {
        return delegate.getCells();
    }
}
