package forward;

import data.node.ProxyNode;
import messages.Batch;
import messages.Envelope;

/**
 * Envelope that passes getBatch through to the wrapped envelope.
 */
public class ForwardingEnvelope extends ProxyNode<Envelope> implements Envelope {
    public ForwardingEnvelope(final Envelope envelope) {
        super(envelope);
    }
    @Override
    public Batch getBatch() {
        return this.delegate.getBatch();
    }

}
