package auth.value;

import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import json.codec.StringUtils;
import messages.Passport;
import messages.RenewAuthorizationRequest;
import messages.RenewAuthorizationRequestVisitor;
import util.base.Preconditions;

import java.util.Arrays;

/**
 * Value form of RenewAuthorizationRequest that holds the passport to be renewed.
 */
public class RenewAuthorizationRequestValue extends AbstractNode implements
		RenewAuthorizationRequest {

	@Override
	public int computeHashCode() {
		// The descriptor is hashed with the old passport, so other message types holding an equal
		// passport hash differently.
		return Arrays.hashCode(new Object[] { descriptor, oldPassport });
	}

	protected final Passport oldPassport;

	public RenewAuthorizationRequestValue(Passport oldPassport) {
		this.oldPassport = oldPassport;
	}

	@Override
	public NodeDescriptor<RenewAuthorizationRequest> getDescriptor() {
		return descriptor;
	}

	@Override
	public void hashInto(HashSink sink) {
		// The sink must also be a RenewAuthorizationRequestVisitor. Any other sink fails here with
		// ClassCastException.
		RenewAuthorizationRequestVisitor visitor = (RenewAuthorizationRequestVisitor) sink;
		visitor.visitRenewAuthorizationRequest(this);
	}

	@Override
	protected boolean deepEquals(AbstractNode node) {
		if (this == node) {
			return true;
		}
		// Accepts any RenewAuthorizationRequest and compares through getOldPassport().
		if (!(node instanceof RenewAuthorizationRequest)) {
			return false;
		}

		final RenewAuthorizationRequest that = (RenewAuthorizationRequest) node;

		return Preconditions.equal(oldPassport, that.getOldPassport());
	}

	@Override
	public Passport getOldPassport() {
		return oldPassport;
	}

	@Override
	public String toString() {
		return StringUtils
				.newBuilder("RenewAuthorizationRequestValue(oldPassport=")
				.append(oldPassport).append(")").toString();
	}

}
