/*
 * Holds a CredentialsMessage as six strings: username, password, client, language, service and
 * resource ids. computeHashCode and deepEquals cover the same six fields, so two values with equal
 * strings are equal and hash alike; hashInto hands the value to a sink that must be a
 * CredentialsHolder. toString masks the password.
 */
package auth.value;

import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import json.codec.StringUtils;
import messages.CredentialsMessage;
import messages.CredentialsHolder;
import com.google.common.base.Objects;

import java.util.Arrays;

/**
 * Value form of CredentialsMessage with six string fields.
 */
public class UsernamePasswordAuthorizationRequestValue extends AbstractNode
		implements CredentialsMessage {

	@Override
	public int computeHashCode() {
		// The password takes part in hashing like the other five fields; with all six null the
		// hash is 31^6*(31 + descriptor hash).
		return Arrays.hashCode(new Object[] { CredentialsMessage.descriptor, username, password,
				clientId, language, serviceId, resourceId });
	}

	protected final String username;

	protected final String password;

	protected final String clientId;

	protected final String language;

	protected final String serviceId;

	protected final String resourceId;

	/**
	 * Arguments are stored as given with no checks; the parameter order is username, password,
	 * clientId, language, serviceId, resourceId, which differs from the order of the getters
	 * below.
	 */
	public UsernamePasswordAuthorizationRequestValue(String username,
			String password, String clientId, String language,
			String serviceId, String resourceId) {
		this.username = username;
		this.password = password;
		this.clientId = clientId;
		this.language = language;
		this.serviceId = serviceId;
		this.resourceId = resourceId;
	}

	@Override
	public NodeDescriptor<CredentialsMessage> getDescriptor() {
		return CredentialsMessage.descriptor;
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public void hashInto(HashSink sink) {
		// The sink must also be a CredentialsHolder. Any other sink
		// fails here with ClassCastException.
		CredentialsHolder visitor = (CredentialsHolder) sink;
		visitor.setCredentials(this);
	}

	@Override
	protected boolean deepEquals(AbstractNode node) {
		if (this == node) {
			return true;
		}
		// Accepts any CredentialsMessage and reads its fields through the
		// getters.
		if (!(node instanceof CredentialsMessage)) {
			return false;
		}

		final CredentialsMessage that = (CredentialsMessage) node;

		// Strings are compared by content with Objects.equal, which also treats two nulls as
		// equal.
		return Objects.equal(username, that.getUsername())
				&& Objects.equal(password, that.getPassword())
				&& Objects.equal(clientId, that.getClientId())
				&& Objects.equal(language, that.getLanguage())
				&& Objects.equal(serviceId, that.getServiceId())
				&& Objects.equal(resourceId, that.getResourceId());
	}

	@Override
	public String getUsername() {
		return username;
	}

	@Override
	public String getClientId() {
		return clientId;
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
	public String getLanguage() {
		return language;
	}

	@Override
	public String toString() {
		// The password is replaced by *** whatever its value, even null; the other five fields are
		// printed as stored.
		return StringUtils.appendAll(StringUtils.newBuilder(
				"UsernamePasswordAuthorizationRequestValue(username=")
				.append(username).append(", password=")
				.append("***").append(", clientId=").append(clientId)
				.append(", language=").append(language).append(", serviceId=")
				.append(serviceId).append(", resourceId="), resourceId, ")");
	}

}
