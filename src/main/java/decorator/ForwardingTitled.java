package decorator;

import data.node.ProxyNode;
import model.Titled;

/** Wrapper around a {@link Titled} which forwards all method calls. */
public class ForwardingTitled extends ProxyNode<Titled> implements Titled {
    
    /**
     * Title and subtitle are read from the delegate on every call; nothing is cached.
     */
    public ForwardingTitled(Titled delegate) {
        super(delegate);
    }

    @Override
    public String getTitle() {
        return delegate.getTitle();
    }
    
    @Override
    public String getSubtitle() {
        return delegate.getSubtitle();
    }
}
