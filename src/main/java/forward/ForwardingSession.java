package forward;

import data.node.ProxyNode;
import messages.Batch;
import messages.Session;

/**
 * Session that passes each call through to the wrapped session.
 */
public class ForwardingSession extends ProxyNode<Session> implements Session {
    public ForwardingSession(final Session session) {
        super(session);
    }
    @Override
    public Batch getBatch() {
        return this.delegate.getBatch();
    }
}
