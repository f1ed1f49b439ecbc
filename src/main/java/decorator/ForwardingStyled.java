package decorator;

import data.node.ProxyNode;
import model.Cell;
import model.Kind;

/** Wrapper around a {@link Cell} which forwards all method calls. */
public class ForwardingStyled extends ProxyNode<Cell> implements Cell {
    
    public ForwardingStyled(Cell delegate) {
        super(delegate);
    }

    @Override
    public Kind getKind() {
        return delegate.getKind();
    }
    
    /**
     * The short index is passed through unchanged, with no widening or range check here.
     */
    @Override
    public short getIndex() {
        return delegate.getIndex();
    }
}
