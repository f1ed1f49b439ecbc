/*
 * Holds a Passport message: two long values, issued and expires, three id strings and a list of
 * Authorization values. computeHashCode and deepEquals cover the same six fields, deepEquals
 * through the other side's getters, so any Passport implementation with matching values is equal.
 * hashInto hands the value to a sink that must be a SessionHolder.
 */
package auth.value;

import app.hash.HashSink;
import com.google.common.collect.ImmutableList;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import json.codec.StringUtils;
import messages.Authorization;
import messages.Passport;
import messages.SessionHolder;
import com.google.common.base.Objects;

import java.util.Arrays;
import java.util.List;

public class PassportValue extends AbstractNode implements Passport {

	@Override
	public int computeHashCode() {
		return Arrays.hashCode(new Object[] { Passport.descriptor, issued, expires,
				loginUid, resourceId, serviceId, authorizations });
	}

	protected final long issued;

	protected final long expires;

	protected final String loginUid;

	protected final String resourceId;

	protected final String serviceId;

	/**
	 * A Guava immutable copy or null; getAuthorizations returns it as is.
	 */
	protected final List<Authorization> authorizations;

	/**
	 * The list is copied so later changes to the caller's list do not reach this passport; Guava's
	 * copyOf throws NullPointerException on a null element.
	 */
	public PassportValue(long issued, long expires, String loginUid,
			String resourceId, String serviceId,
			List<Authorization> authorizations) {
		this.issued = issued;
		this.expires = expires;
		this.loginUid = loginUid;
		this.resourceId = resourceId;
		this.serviceId = serviceId;
		// A null list is kept as null and is not passed to ImmutableList.copyOf.
		this.authorizations = authorizations == null ? null : ImmutableList
				.copyOf(authorizations);
	}

	@Override
	public NodeDescriptor<Passport> getDescriptor() {
		return Passport.descriptor;
	}

	@Override
	public void hashInto(HashSink sink) {
		// The sink must also be a SessionHolder. Any other sink fails here with
		// ClassCastException.
		SessionHolder visitor = (SessionHolder) sink;
		visitor.setSession(this);
	}

	@Override
	public List<Authorization> getAuthorizations() {
		return authorizations;
	}

	@Override
	protected boolean deepEquals(AbstractNode node) {
		if (this == node) {
			return true;
		}
		if (!(node instanceof Passport)) {
			return false;
		}

		final Passport that = (Passport) node;

		// The list is compared with List equality, element by element in order, so the same
		// authorizations in another order make the passports unequal.
		return issued == that.getIssued() && expires == that.getExpires()
				&& Objects.equal(loginUid, that.getLoginUid())
				&& Objects.equal(resourceId, that.getResourceId())
				&& Objects.equal(serviceId, that.getServiceId())
				&& Objects.equal(authorizations, that.getAuthorizations());
	}

	@Override
	public long getIssued() {
		return issued;
	}

	@Override
	public String getServiceId() {
		return serviceId;
	}

	@Override
	public String getResourceId() {
		return resourceId;
	}

	@Override
	public String getLoginUid() {
		return loginUid;
	}

	@Override
	public long getExpires() {
		return expires;
	}

	@Override
	public String toString() {
		// authorizations is left out of the text, so passports differing only in that list print
		// the same.
		return StringUtils.appendAll(StringUtils
				.newBuilder("PassportValue(issued=").append(issued)
				.append(", expires=").append(expires)
				.append(", loginUid=").append(loginUid)
				.append(", resourceId=").append(resourceId)
				.append(", serviceId="), serviceId, ")");
	}

}
