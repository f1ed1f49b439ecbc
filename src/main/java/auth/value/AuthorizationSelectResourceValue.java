/*
 * Holds the resource ids of an AuthorizationSelectResource message as a Guava immutable copy.
 * computeHashCode and deepEquals both use that list, so two of these values with the same ids in
 * the same order are equal and hash alike. hashInto hands the value to a sink that must be a
 * ResourceIdsHolder.
 */
package auth.value;

import app.hash.HashSink;
import com.google.common.collect.ImmutableList;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import messages.AuthorizationSelectResource;
import messages.ResourceIdsHolder;
import com.google.common.base.Objects;

import java.util.Arrays;
import java.util.List;

public class AuthorizationSelectResourceValue extends AbstractNode implements
		AuthorizationSelectResource {

	@Override
	public int computeHashCode() {
		return Arrays.hashCode(new Object[] { AuthorizationSelectResource.descriptor, resourceIds });
	}

	protected final List<String> resourceIds;

	/**
	 * The copy keeps later changes to the caller's list out of this value; Guava's copyOf throws
	 * NullPointerException if any id is null.
	 */
	public AuthorizationSelectResourceValue(List<String> resourceIds) {
		// A null list is kept as null and is not passed to ImmutableList.copyOf.
		this.resourceIds = resourceIds == null ? null : ImmutableList.copyOf(
				resourceIds);
	}

	@Override
	public NodeDescriptor<AuthorizationSelectResource> getDescriptor() {
		return AuthorizationSelectResource.descriptor;
	}

	@Override
	public void hashInto(HashSink sink) {
		// The sink must also be a ResourceIdsHolder. Any other sink fails here
		// with ClassCastException.
		ResourceIdsHolder visitor = (ResourceIdsHolder) sink;
		visitor.setResourceIds(this);
	}

	@Override
	protected boolean deepEquals(AbstractNode node) {
		if (this == node) {
			return true;
		}
		if (!(node instanceof AuthorizationSelectResource)) {
			return false;
		}

		final AuthorizationSelectResource that = (AuthorizationSelectResource) node;

		return Objects.equal(resourceIds, that.getResourceIds());
	}

	@Override
	public List<String> getResourceIds() {
		return resourceIds;
	}

	@Override
	public String toString() {
		// No ids are printed, so values with different lists give the same text.
		return "AuthorizationSelectResourceValue()";
	}

}
