package decorator;

import data.node.ProxyNode;
import model.ShiftSwap;

/** Wrapper around a {@link ShiftSwap} which forwards all method calls. */
public class ForwardingHolder extends ProxyNode<ShiftSwap> implements ShiftSwap {
    
    /**
     * Declares no overrides of its own; it only wraps the delegate.
     */
    public ForwardingHolder(ShiftSwap delegate) {
        super(delegate);
    }

}
