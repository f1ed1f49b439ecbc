/*
 * Delegates each CredentialsMessage getter to the wrapped message held in delegate.
 * CredentialsType.wrap returns one of these around a stub, so the placeholder that PendingStore
 * hands out still presents the message interface.
 */
package forward;

import data.node.ProxyNode;
import messages.CredentialsMessage;

public class ForwardingCredentialsMessage extends ProxyNode<CredentialsMessage> implements CredentialsMessage {

    /**
     * The wrapped message answers every getter below; nothing is copied or cached here.
     */
    public ForwardingCredentialsMessage(final CredentialsMessage userCredentials) {
        super(userCredentials);
    }

    @Override
    public String getServiceId() {
        return this.delegate.getServiceId();
    }

    @Override
    public String getResourceId() {
        return this.delegate.getResourceId();
    }

    @Override
    public String getClientId() {
        return this.delegate.getClientId();
    }

    @Override
    public String getPassword() {
        return this.delegate.getPassword();
    }

    @Override
    public String getUsername() {
        return this.delegate.getUsername();
    }

    @Override
    public String getLanguage() {
        return this.delegate.getLanguage();
    }
}
