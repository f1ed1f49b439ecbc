package decorator;

import collect.immutable.KeyedList;
import data.node.ProxyNode;
import model.Pair;
import model.Sheet;
import model.Table;

/** Wrapper around a {@link Sheet} which forwards all method calls. */
public class ForwardingFlags extends ProxyNode<Sheet> implements Sheet {
    
    /**
     * Every getter reads the delegate on each call, and this class declares no fields.
     */
    public ForwardingFlags(Sheet delegate) {
        super(delegate);
    }

    @Override
    public boolean isActive() {
        return delegate.isActive();
    }
    
    @Override
    public Pair getPair() {
        return delegate.getPair();
    }
    
    @Override
    public boolean isEnabled() {
        return delegate.isEnabled();
    }
    
    @Override
    public KeyedList<Table> getTables() {
        return delegate.getTables();
    }
    
    /**
     * isVisible and isHidden are forwarded separately; nothing here ties one to the other, so both
     * come from the delegate.
     */
    @Override
    public boolean isVisible() {
        return delegate.isVisible();
    }
    
    @Override
    public boolean isReadOnly() {
        return delegate.isReadOnly();
    }
    
    @Override
    public boolean isHidden() {
        return delegate.isHidden();
    }
    
    @Override
    public KeyedList<Pair> getPairs() {
        return delegate.getPairs();
    }
    
    @Override
    public int getCount() {
        return delegate.getCount();
    }
    
    @Override
    public String getLabel() {
        return delegate.getLabel();
    }
}
