package forward;

import data.node.ProxyNode;
import messages.Notice;

/**
 * Notice that passes getText through to the wrapped notice.
 */
public class ForwardingNotice extends ProxyNode<Notice> implements Notice  {
    public ForwardingNotice(final Notice extent) {
        super(extent);
    }

    @Override
    public String getText() {
        return this.delegate.getText();
    }
}
