package decorator;

import data.node.ProxyNode;
import model.Cell;
import model.CellStatus;

/** Wrapper around a {@link Cell} which forwards all method calls. */
public class ForwardingStyled extends ProxyNode<Cell> implements Cell {
    
    public ForwardingStyled(Cell delegate) {
        super(delegate);
    }

    @Override
    public CellStatus getStatus() {
        return delegate.getStatus();
    }
    
    /**
     * The short count is passed through unchanged, with no widening or range check here.
     */
    @Override
    public short getNettoAantal() {
        return delegate.getNettoAantal();
    }
}
