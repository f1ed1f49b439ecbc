package forward;

import data.node.ProxyNode;
import messages.Marker;

/**
 * Marker wrapper. Marker declares no getters of its own here.
 */
public class ForwardingMarker extends ProxyNode<Marker> implements Marker {
    public ForwardingMarker(final Marker descriptor) {
        super(descriptor);
    }

}
