/*
 * Singleton TypeInfo listing the descriptors of nine message types, each taken from that type's
 * static descriptor field. getDescriptors copies the array into a new HashSet on each call, and
 * getParents returns a new empty set. Callers can therefore change the returned sets without
 * altering the registry's array.
 */
package app.auth.codec;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import data.node.NodeDescriptor;
import data.node.TypeInfo;
import messages.Authorization;
import messages.AuthorizationFailed;
import messages.AuthorizationGranted;
import messages.AuthorizationPending;
import messages.AuthorizationRejected;
import messages.AuthorizationSelectResource;
import messages.CredentialsMessage;
import messages.Passport;
import messages.RenewAuthorizationRequest;

public class TypeRegistry extends TypeInfo {

	/**
	 * Order here does not carry into getDescriptors, since the copy is a HashSet; a descriptor
	 * listed twice would appear only once.
	 */
	public NodeDescriptor[] descriptors = new NodeDescriptor[] { Passport.descriptor, RenewAuthorizationRequest.descriptor, 
			AuthorizationFailed.descriptor, AuthorizationPending.descriptor, AuthorizationSelectResource.descriptor, 
			CredentialsMessage.descriptor, AuthorizationGranted.descriptor, Authorization.descriptor, 
			AuthorizationRejected.descriptor };
		
	private TypeRegistry() {}
	
	private static final TypeRegistry instance = new TypeRegistry();
	
	public static TypeRegistry getInstance() { return instance; }
	
	@Override
    public Set<TypeInfo> getParents() { return new HashSet<>(); }
	
	@Override
    public Set<NodeDescriptor> getDescriptors() {
	    // A fresh set per call, built from the current contents of the descriptors array.
	    return new HashSet<NodeDescriptor>(Arrays.asList(descriptors));
    }
	
	@Override
    public short getTag() { return 1; }
}
