/*
 * Wraps a Command through ProxyNode, declaring only the constructor that passes the command up.
 */
package forward;

import data.node.ProxyNode;
import messages2.Command;

/**
 * Command wrapper. Command declares no getters of its own here.
 */
public class ForwardingCommand extends ProxyNode<Command> implements Command {
    public ForwardingCommand(final Command command) {
        super(command);
    }
}
