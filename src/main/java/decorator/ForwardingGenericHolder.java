package decorator;

import data.node.Node;
import data.node.ProxyNode;
import model.ShiftQuery;

/** Wrapper around a {@link ShiftQuery} which forwards all method calls. */
public class ForwardingGenericHolder<T extends Node> extends ProxyNode<ShiftQuery<?>> implements ShiftQuery<T> {
    
    /**
     * Declares no overrides; T is not checked against the delegate's own type argument.
     */
    public ForwardingGenericHolder(ShiftQuery<?> delegate) {
        super(delegate);
    }

}
