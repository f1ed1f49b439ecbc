/*
 * Holds the one Passport of an AuthorizationGranted message in a final field. computeHashCode and
 * deepEquals both work on that passport, deepEquals through the other side's getPassport, so any
 * AuthorizationGranted implementation can match. hashInto hands the whole value to the sink, which
 * must be a PassportHolder. A null passport is allowed by hashing and equality.
 */
package auth.value;

import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import json.codec.StringUtils;
import messages.AuthorizationGranted;
import messages.PassportHolder;
import messages.Passport;
import com.google.common.base.Objects;

import java.util.Arrays;

public class AuthorizationGrantedValue extends AbstractNode implements
		AuthorizationGranted {

	@Override
	public int computeHashCode() {
		// Arrays.hashCode gives 31*(31 + descriptor hash) + passport hash, with 0 added for a null
		// passport.
		return Arrays.hashCode(new Object[] { AuthorizationGranted.descriptor, passport });
	}

	protected final Passport passport;

	public AuthorizationGrantedValue(Passport passport) {
		this.passport = passport;
	}

	@Override
	public NodeDescriptor<AuthorizationGranted> getDescriptor() {
		return AuthorizationGranted.descriptor;
	}

	@Override
	public void hashInto(HashSink sink) {
		// The sink must also be a PassportHolder. Any other sink fails here with
		// ClassCastException.
		PassportHolder visitor = (PassportHolder) sink;
		visitor.setPassport(this);
	}

	@Override
	protected boolean deepEquals(AbstractNode node) {
		if (this == node) {
			return true;
		}
		if (!(node instanceof AuthorizationGranted)) {
			return false;
		}

		final AuthorizationGranted that = (AuthorizationGranted) node;

		return Objects.equal(passport, that.getPassport());
	}

	@Override
	public Passport getPassport() {
		return passport;
	}

	@Override
	public String toString() {
		return StringUtils.newBuilder("AuthorizationGrantedValue(passport=")
				.append(passport).append(")").toString();
	}

}
