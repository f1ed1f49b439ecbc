package decorator;

import data.node.ProxyNode;
import model.ShiftCommand;

/** Wrapper around a {@link ShiftCommand} which forwards all method calls. */
public class ForwardingHolder extends ProxyNode<ShiftCommand> implements ShiftCommand {
    
    /**
     * Declares no overrides of its own; it only wraps the delegate.
     */
    public ForwardingHolder(ShiftCommand delegate) {
        super(delegate);
    }

}
