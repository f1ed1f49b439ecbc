/*
 * Holds the seven fields of an Authorization message, six strings and the long expires, in final
 * fields. computeHashCode and deepEquals cover the same seven fields, deepEquals reading the other
 * side through its getters, so any Authorization implementation with matching values is equal.
 * hashInto hands the value to a sink that must be an AuthorizationHolder. Null strings are
 * accepted by hashing and equality.
 */
package auth.value;

import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import json.codec.StringUtils;
import messages.Authorization;
import messages.AuthorizationHolder;
import com.google.common.base.Objects;

import java.util.Arrays;

public class AuthorizationValue extends AbstractNode implements Authorization {

	@Override
	public int computeHashCode() {
		// expires is boxed to Long and adds (int)(expires ^ (expires >>> 32)), so expires 5 adds
		// 5; the array order fixes the result, so reordering it changes the hash values produced.
		return Arrays.hashCode(new Object[] { Authorization.descriptor, authorizationId,
				loginUid, resourceId, serviceId, clientId, expires, hmac });
	}

	protected final String authorizationId;

	protected final String loginUid;

	protected final String resourceId;

	protected final String serviceId;

	protected final String clientId;

	protected final long expires;

	/**
	 * hmac takes part in equality and hashing like the other fields, so two authorizations
	 * differing only in hmac are unequal.
	 */
	protected final String hmac;

	public AuthorizationValue(String authorizationId, String loginUid,
			String resourceId, String serviceId, String clientId, long expires,
			String hmac) {
		// Values are stored as given, with no null or range checks.
		this.authorizationId = authorizationId;
		this.loginUid = loginUid;
		this.resourceId = resourceId;
		this.serviceId = serviceId;
		this.clientId = clientId;
		this.expires = expires;
		this.hmac = hmac;
	}

	@Override
	public NodeDescriptor<Authorization> getDescriptor() {
		return Authorization.descriptor;
	}

	@Override
	public String getHmac() {
		return hmac;
	}

	@Override
	public void hashInto(HashSink sink) {
		// The sink must also be an AuthorizationHolder. Any other sink fails here with
		// ClassCastException.
		AuthorizationHolder visitor = (AuthorizationHolder) sink;
		visitor.setAuthorization(this);
	}

	@Override
	protected boolean deepEquals(AbstractNode node) {
		if (this == node) {
			return true;
		}
		if (!(node instanceof Authorization)) {
			return false;
		}

		final Authorization that = (Authorization) node;

		// expires is a primitive and is compared with ==. The string fields go through
		// Objects.equal.
		return Objects.equal(authorizationId,
				that.getAuthorizationId())
				&& Objects.equal(loginUid, that.getLoginUid())
				&& Objects.equal(resourceId, that.getResourceId())
				&& Objects.equal(serviceId, that.getServiceId())
				&& Objects.equal(clientId, that.getClientId())
				&& expires == that.getExpires()
				&& Objects.equal(hmac, that.getHmac());
	}

	@Override
	public String getAuthorizationId() {
		return authorizationId;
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
	public String getClientId() {
		return clientId;
	}

	@Override
	public long getExpires() {
		return expires;
	}

	@Override
	public String toString() {
		// All seven fields are printed, hmac included; appendAll receives the builder, hmac and
		// the closing parenthesis.
		return StringUtils.appendAll(StringUtils
				.newBuilder("AuthorizationValue(authorizationId=")
				.append(authorizationId)
				.append(", loginUid=").append(loginUid)
				.append(", resourceId=").append(resourceId)
				.append(", serviceId=").append(serviceId)
				.append(", clientId=").append(clientId).append(", expires=")
				.append(expires).append(", hmac="), hmac, ")");
	}

}
