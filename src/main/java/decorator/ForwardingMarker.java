package decorator;

import data.node.ProxyNode;
import model.SettingsQuery;

/** Wrapper around a {@link SettingsQuery} which forwards all method calls. */
public class ForwardingMarker extends ProxyNode<SettingsQuery> implements SettingsQuery {
    
    /**
     * Declares no overrides of its own; it only wraps the delegate.
     */
    public ForwardingMarker(SettingsQuery delegate) {
        super(delegate);
    }

}
