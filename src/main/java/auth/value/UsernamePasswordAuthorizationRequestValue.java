package auth.value;

import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import json.codec.StringUtils;
import messages.UsernamePasswordAuthorizationRequest;
import messages.UsernamePasswordAuthorizationRequestVisitor;
import util.base.Preconditions;

import java.util.Arrays;

/**
 * Value form of UsernamePasswordAuthorizationRequest with six string fields.
 */
public class UsernamePasswordAuthorizationRequestValue extends AbstractNode
		implements UsernamePasswordAuthorizationRequest {

	@Override
	public int computeHashCode() {
		// Each field that deepEquals compares is hashed here too, so the two methods must change
		// together.
		return Arrays.hashCode(new Object[] { descriptor, username, password,
				clientId, language, serviceId, resourceId });
	}

	protected final String username;

	protected final String password;

	protected final String clientId;

	protected final String language;

	protected final String serviceId;

	protected final String resourceId;

	/**
	 * The parameter order is username, password, clientId, language, serviceId, resourceId. Every
	 * parameter is a String, so swapped arguments still compile and land in the wrong field.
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
	public NodeDescriptor<UsernamePasswordAuthorizationRequest> getDescriptor() {
		return descriptor;
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public void hashInto(HashSink sink) {
		// The sink must also be a UsernamePasswordAuthorizationRequestVisitor. Any other sink
		// fails here with ClassCastException.
		UsernamePasswordAuthorizationRequestVisitor visitor = (UsernamePasswordAuthorizationRequestVisitor) sink;
		visitor.visitUsernamePasswordAuthorizationRequest(this);
	}

	@Override
	protected boolean deepEquals(AbstractNode node) {
		if (this == node) {
			return true;
		}
		// Accepts any UsernamePasswordAuthorizationRequest and reads its fields through the
		// getters.
		if (!(node instanceof UsernamePasswordAuthorizationRequest)) {
			return false;
		}

		final UsernamePasswordAuthorizationRequest that = (UsernamePasswordAuthorizationRequest) node;

		return Preconditions.equal(username, that.getUsername())
				&& Preconditions.equal(password, that.getPassword())
				&& Preconditions.equal(clientId, that.getClientId())
				&& Preconditions.equal(language, that.getLanguage())
				&& Preconditions.equal(serviceId, that.getServiceId())
				&& Preconditions.equal(resourceId, that.getResourceId());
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
		return StringUtils.appendAll(StringUtils.newBuilder(
				"UsernamePasswordAuthorizationRequestValue(username=")
				.append(username).append(", password=")
				.append(password).append(", clientId=").append(clientId)
				.append(", language=").append(language).append(", serviceId=")
				.append(serviceId).append(", resourceId="), resourceId, ")");
	}

}
