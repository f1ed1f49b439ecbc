package decorator;

import data.node.ProxyNode;
import model.CellList;
import model.SterkteAccessBase;

import java.util.List;

/** Wrapper around a {@link SterkteAccessBase} which forwards all method calls. */
public class ForwardingCounted extends ProxyNode<SterkteAccessBase> implements SterkteAccessBase {
    
    public ForwardingCounted(SterkteAccessBase delegate) {
        super(delegate);
    }

    @Override
    public List<CellList> getRows() {
        return delegate.getRows();
    }
    
    /**
     * Interval and offset come from the delegate as is; neither is derived from getRows here.
     */
    @Override
    public int getMinutenInterval() {
        return delegate.getMinutenInterval();
    }
    
    @Override
    public int getMinutenOffset() {
        return delegate.getMinutenOffset();
    }
}
