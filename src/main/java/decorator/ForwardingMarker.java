package decorator;

import data.node.ProxyNode;
import model.Marker;

/** Wrapper around a {@link Marker} which forwards all method calls. */
public class ForwardingMarker extends ProxyNode<Marker> implements Marker {
    
    /**
     * Declares no overrides of its own; it only wraps the delegate.
     */
    public ForwardingMarker(Marker delegate) {
        super(delegate);
    }

}
