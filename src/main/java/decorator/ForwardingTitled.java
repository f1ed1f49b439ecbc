package decorator;

import data.node.ProxyNode;
import model.EenzijdigeRuilAanvraagCommand;

/** Wrapper around a {@link EenzijdigeRuilAanvraagCommand} which forwards all method calls. */
public class ForwardingTitled extends ProxyNode<EenzijdigeRuilAanvraagCommand> implements EenzijdigeRuilAanvraagCommand {
    
    /**
     * Both uids are read from the delegate on every call; nothing is cached.
     */
    public ForwardingTitled(EenzijdigeRuilAanvraagCommand delegate) {
        super(delegate);
    }

    @Override
    public String getEigenDienstUid() {
        return delegate.getEigenDienstUid();
    }
    
    @Override
    public String getVervangerUid() {
        return delegate.getVervangerUid();
    }
}
