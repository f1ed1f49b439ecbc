/*
 * Registers the credentials message family as a single type module. The private constructor fills
 * descriptors with the nine message descriptors, and the module reports tag 1 and no parent
 * modules.
 */
package app.auth.codec;

import data.node.NodeDescriptor;
import data.node.TypeInfo;
import messages.Authorization;
import messages.Passport;
import messages.CredentialsMessage;
import messages.AuthorizationGranted;
import messages.AuthorizationPending;
import messages.AuthorizationFailed;
import messages.AuthorizationRejected;
import messages.RenewAuthorizationRequest;
import messages.AuthorizationSelectResource;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class CredentialsModule extends TypeInfo {
    private static final CredentialsModule instance = new CredentialsModule();

    public NodeDescriptor[] descriptors;
    @Override
    public Set<TypeInfo> getParents() {
        return new HashSet<TypeInfo>();
    }
    @Override
    public Set<NodeDescriptor> getDescriptors() {
        // Copies the array into a new HashSet on each call, so callers get a set they can change
        // without touching descriptors; array order is not kept.
        return new HashSet(Arrays.asList(descriptors));
    }
    @Override
    public short getTag() {
        return (short) 1;
    }
    /**
     * Returns the one instance built when the class loads.
     */
    public static CredentialsModule getInstance() {
        return instance;
    }
    private CredentialsModule() {
        this.descriptors = new NodeDescriptor[]{Passport.descriptor, Authorization.descriptor, AuthorizationPending.descriptor, AuthorizationFailed.descriptor, CredentialsMessage.descriptor, RenewAuthorizationRequest.descriptor, AuthorizationSelectResource.descriptor, AuthorizationRejected.descriptor, AuthorizationGranted.descriptor};
    }
}
