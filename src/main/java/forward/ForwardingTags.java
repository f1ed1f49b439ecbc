package forward;

import data.node.ProxyNode;
import messages.Tags;

import java.util.List;

/**
 * Tags wrapper. It returns the delegate's list as it is.
 */
public class ForwardingTags extends ProxyNode<Tags> implements Tags {

    public ForwardingTags(final Tags type) {
        super(type);
    }
    @Override
    public List<String> getTags() {
        return this.delegate.getTags();
    }
}
