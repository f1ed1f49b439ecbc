package auth.value;

import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import json.codec.StringUtils;
import messages.AuthorizationRejected;
import messages.AuthorizationRejectedVisitor;
import util.base.Preconditions;

import java.util.Arrays;

/**
 * Value form of AuthorizationRejected that holds a single reason string.
 */
public class AuthorizationRejectedValue extends AbstractNode implements
		AuthorizationRejected {

	@Override
	public int computeHashCode() {
		// The descriptor is hashed along with the reason, so nodes of other message types with an
		// equal string hash differently.
		return Arrays.hashCode(new Object[] { descriptor, reason });
	}

	protected final String reason;

	public AuthorizationRejectedValue(String reason) {
		this.reason = reason;
	}

	@Override
	public NodeDescriptor<AuthorizationRejected> getDescriptor() {
		return descriptor;
	}

	@Override
	public void hashInto(HashSink sink) {
		// The sink must also be an AuthorizationRejectedVisitor. Any other sink fails here with
		// ClassCastException.
		AuthorizationRejectedVisitor visitor = (AuthorizationRejectedVisitor) sink;
		visitor.visitRejected(this);
	}

	@Override
	protected boolean deepEquals(AbstractNode node) {
		if (this == node) {
			return true;
		}
		// Accepts any AuthorizationRejected and compares through getReason().
		if (!(node instanceof AuthorizationRejected)) {
			return false;
		}

		final AuthorizationRejected that = (AuthorizationRejected) node;

		return Preconditions.equal(reason, that.getReason());
	}

	@Override
	public String getReason() {
		return reason;
	}

	@Override
	public String toString() {
		return StringUtils.appendAll(
				StringUtils.newBuilder("AuthorizationRejectedValue(reason="),
				reason, ")");
	}

}
