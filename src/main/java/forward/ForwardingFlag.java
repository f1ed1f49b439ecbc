package forward;

import data.node.ProxyNode;
import messages.Flag;

/**
 * Flag wrapper. Flag declares no getters of its own here.
 */
public class ForwardingFlag extends ProxyNode<Flag> implements Flag {
    public ForwardingFlag(final Flag descriptor) {
        super(descriptor);
    }
}
