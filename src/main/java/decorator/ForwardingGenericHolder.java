package decorator;

import data.node.Node;
import data.node.ProxyNode;
import model.ShiftCover;

/** Wrapper around a {@link ShiftCover} which forwards all method calls. */
public class ForwardingGenericHolder<T extends Node> extends ProxyNode<ShiftCover<?>> implements ShiftCover<T> {
    
    /**
     * Declares no overrides; T is not checked against the delegate's own type argument.
     */
    public ForwardingGenericHolder(ShiftCover<?> delegate) {
        super(delegate);
    }

}
