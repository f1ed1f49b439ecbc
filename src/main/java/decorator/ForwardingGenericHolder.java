package decorator;

import data.node.Node;
import data.node.ProxyNode;
import model.GenericHolder;

/** Wrapper around a {@link GenericHolder} which forwards all method calls. */
public class ForwardingGenericHolder<T extends Node> extends ProxyNode<GenericHolder<?>> implements GenericHolder<T> {
    
    /**
     * Declares no overrides; T is not checked against the delegate's own type argument.
     */
    public ForwardingGenericHolder(GenericHolder<?> delegate) {
        super(delegate);
    }

}
