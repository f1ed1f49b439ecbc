/*
 * Holds the reason text of an AuthorizationRejected message in a final field. computeHashCode and
 * deepEquals both use that text, the latter through the other side's getReason, so any
 * AuthorizationRejected implementation can match. hashInto hands the value to a sink that must be
 * a ReasonHolder. A null reason is accepted by hashing and equality.
 */
package auth.value;

import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import json.codec.StringUtils;
import messages.AuthorizationRejected;
import messages.ReasonHolder;
import com.google.common.base.Objects;

import java.util.Arrays;

public class AuthorizationRejectedValue extends AbstractNode implements
		AuthorizationRejected {

	@Override
	public int computeHashCode() {
		// With a null reason this is 31*(31 + descriptor hash), since a null element adds 0.
		return Arrays.hashCode(new Object[] { AuthorizationRejected.descriptor, reason });
	}

	protected final String reason;

	public AuthorizationRejectedValue(String reason) {
		this.reason = reason;
	}

	@Override
	public NodeDescriptor<AuthorizationRejected> getDescriptor() {
		return AuthorizationRejected.descriptor;
	}

	@Override
	public void hashInto(HashSink sink) {
		// The sink must also be a ReasonHolder. Any other sink fails here with
		// ClassCastException.
		ReasonHolder visitor = (ReasonHolder) sink;
		visitor.setReason(this);
	}

	@Override
	protected boolean deepEquals(AbstractNode node) {
		if (this == node) {
			return true;
		}
		if (!(node instanceof AuthorizationRejected)) {
			return false;
		}

		final AuthorizationRejected that = (AuthorizationRejected) node;

		return Objects.equal(reason, that.getReason());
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
