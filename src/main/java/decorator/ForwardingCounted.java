package decorator;

import data.node.ProxyNode;
import model.CellList;
import model.Counted;

import java.util.List;

/** Wrapper around a {@link Counted} which forwards all method calls. */
public class ForwardingCounted extends ProxyNode<Counted> implements Counted {
    
    public ForwardingCounted(Counted delegate) {
        super(delegate);
    }

    @Override
    public List<CellList> getCellLists() {
        return delegate.getCellLists();
    }
    
    /**
     * Count and total come from the delegate as is; neither is derived from getCellLists here.
     */
    @Override
    public int getCount() {
        return delegate.getCount();
    }
    
    @Override
    public int getTotal() {
        return delegate.getTotal();
    }
}
