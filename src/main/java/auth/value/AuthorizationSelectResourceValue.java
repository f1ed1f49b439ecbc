package auth.value;

import app.hash.HashSink;
import collect.copy.ListCopies;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import messages.AuthorizationSelectResource;
import messages.AuthorizationSelectResourceVisitor;
import util.base.Preconditions;

import java.util.Arrays;
import java.util.List;

/**
 * Value form of AuthorizationSelectResource that holds the list of resource ids to choose from.
 */
public class AuthorizationSelectResourceValue extends AbstractNode implements
		AuthorizationSelectResource {

	@Override
	public int computeHashCode() {
		// The list is hashed as one element of the array, so its order affects the hash.
		return Arrays.hashCode(new Object[] { descriptor, resourceIds });
	}

	protected final List<String> resourceIds;

	public AuthorizationSelectResourceValue(List<String> resourceIds) {
		// A null list is kept as null and is not passed to ListCopies.copyOf.
		this.resourceIds = resourceIds == null ? null : ListCopies.copyOf(
				resourceIds);
	}

	@Override
	public NodeDescriptor<AuthorizationSelectResource> getDescriptor() {
		return descriptor;
	}

	@Override
	public void hashInto(HashSink sink) {
		// The sink must also be an AuthorizationSelectResourceVisitor. Any other sink fails here
		// with ClassCastException.
		AuthorizationSelectResourceVisitor visitor = (AuthorizationSelectResourceVisitor) sink;
		visitor.visitSelectResource(this);
	}

	@Override
	protected boolean deepEquals(AbstractNode node) {
		if (this == node) {
			return true;
		}
		// Accepts any AuthorizationSelectResource and compares its list through the getter.
		if (!(node instanceof AuthorizationSelectResource)) {
			return false;
		}

		final AuthorizationSelectResource that = (AuthorizationSelectResource) node;

		return Preconditions.equal(resourceIds, that.getResourceIds());
	}

	@Override
	public List<String> getResourceIds() {
		return resourceIds;
	}

	@Override
	public String toString() {
		// The ids are left out of the text form.
		return "AuthorizationSelectResourceValue()";
	}

}
