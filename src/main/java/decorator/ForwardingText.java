package decorator;

import data.node.ProxyNode;
import model.RuilAanvraagCommand;

/** Wrapper around a {@link RuilAanvraagCommand} which forwards all method calls. */
public class ForwardingText extends ProxyNode<RuilAanvraagCommand> implements RuilAanvraagCommand {
    
    /**
     * Both dienst uids are read from the delegate on each call; nothing is cached.
     */
    public ForwardingText(RuilAanvraagCommand delegate) {
        super(delegate);
    }

    @Override
    public String getEigenDienstUid() {
        return delegate.getEigenDienstUid();
    }
    
    @Override
    public String getVreemdeDienstUid() {
        return delegate.getVreemdeDienstUid();
    }
}
