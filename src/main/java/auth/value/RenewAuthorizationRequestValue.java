/*
 * Holds the old Passport of a RenewAuthorizationRequest message in a final field. computeHashCode
 * and deepEquals both use that passport, deepEquals through the other side's getOldPassport, so
 * equality rests on the passport's own equals. hashInto hands the value to a sink that must be an
 * OldPassportHolder.
 */
package auth.value;

import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import json.codec.StringUtils;
import messages.Passport;
import messages.RenewAuthorizationRequest;
import messages.OldPassportHolder;
import com.google.common.base.Objects;

import java.util.Arrays;

public class RenewAuthorizationRequestValue extends AbstractNode implements
		RenewAuthorizationRequest {

	@Override
	public int computeHashCode() {
		// A null passport adds 0, giving 31*(31 + descriptor hash).
		return Arrays.hashCode(new Object[] { RenewAuthorizationRequest.descriptor, oldPassport });
	}

	protected final Passport oldPassport;

	public RenewAuthorizationRequestValue(Passport oldPassport) {
		this.oldPassport = oldPassport;
	}

	@Override
	public NodeDescriptor<RenewAuthorizationRequest> getDescriptor() {
		return RenewAuthorizationRequest.descriptor;
	}

	@Override
	public void hashInto(HashSink sink) {
		// The sink must also be an OldPassportHolder. Any other sink fails here with
		// ClassCastException.
		OldPassportHolder visitor = (OldPassportHolder) sink;
		visitor.setOldPassport(this);
	}

	@Override
	protected boolean deepEquals(AbstractNode node) {
		if (this == node) {
			return true;
		}
		if (!(node instanceof RenewAuthorizationRequest)) {
			return false;
		}

		final RenewAuthorizationRequest that = (RenewAuthorizationRequest) node;

		return Objects.equal(oldPassport, that.getOldPassport());
	}

	@Override
	public Passport getOldPassport() {
		return oldPassport;
	}

	@Override
	public String toString() {
		// The passport is appended as an object, so its own text form appears nested inside this
		// one.
		return StringUtils
				.newBuilder("RenewAuthorizationRequestValue(oldPassport=")
				.append(oldPassport).append(")").toString();
	}

}
