/*
 * Wraps an AuthorizationSelectResource and answers getResourceIds with a single call on delegate
 * at each request, keeping nothing cached in the wrapper.
 */
package forward;

import data.node.ProxyNode;
import messages.AuthorizationSelectResource;

import java.util.List;

/**
 * AuthorizationSelectResource wrapper. It returns the delegate's list as it is.
 */
public class ForwardingAuthorizationSelectResource extends ProxyNode<AuthorizationSelectResource> implements AuthorizationSelectResource {

    public ForwardingAuthorizationSelectResource(final AuthorizationSelectResource selectResource) {
        super(selectResource);
    }
    @Override
    public List<String> getResourceIds() {
        return this.delegate.getResourceIds();
    }
}
