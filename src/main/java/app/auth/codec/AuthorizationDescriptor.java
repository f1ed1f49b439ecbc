/*
 * Describes the Authorization node type as a singleton holding seven field codecs, each bound to
 * one Authorization getter. write emits the seven values, and read rebuilds an AuthorizationValue
 * from a streamed map. create makes a stub from a content hash, and wrap puts a
 * ForwardingAuthorization around an existing node. getFields exposes the same codecs by name,
 * built on the first call and reused after that.
 */
package app.auth.codec;

import java.util.Map;

import com.fasterxml.jackson.core.JsonParseException;

import app.hash.ContentHash;
import auth.stub.AuthorizationStub;
import auth.value.AuthorizationValue;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import dispatch.Repository;
import forward.ForwardingAuthorization;
import json.codec.DataReader;
import json.codec.StreamParseException;
import com.google.common.collect.ImmutableMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import messages.Authorization;
import valuetypes.PrimitiveType;

public class AuthorizationDescriptor extends AbstractNodeDescriptor {
	
	/**
	 * Identifier that getName returns for this descriptor.
	 */
	public static final String uid = "277973456734923972353147645683746104383";
	
	public static final Logger logger = LoggerFactory.getLogger(AuthorizationDescriptor.class);

	@Override
	public Node create(ContentHash contentHash) {
		return new AuthorizationStub(contentHash);
	}

	@Override
	public Node wrap(Node node) {
		Authorization value = (Authorization) node;
		return new ForwardingAuthorization(value);
	}

	@Override
	public void write(Node node, ValueWriter writer) {
		Authorization value = (Authorization) node;
		{
			// The writes follow tag order 1 to 7 (authorizationId 1 through hmac 7), not
			// declaration order. The codec names the field and the getter supplies the value.
			writer.writeString(authorizationId, value.getAuthorizationId());
			writer.writeString(loginUid, value.getLoginUid());
			writer.writeString(resourceId, value.getResourceId());
			writer.writeString(serviceId, value.getServiceId());
			writer.writeString(clientId, value.getClientId());
			writer.writeLong(expires, value.getExpires());
			writer.writeString(hmac, value.getHmac());
		}
	}

	@Override
	public Node read(DataReader dataReader, Repository repository) throws StreamParseException, JsonParseException {
		// A field absent from the input keeps these defaults: null for the strings and 0L for
		// expires.
		String authorizationId = null;
		String loginUid = null;
		String resourceId = null;
		String serviceId = null;
		String clientId = null;
		long expires = 0L;
		String hmac = null;
		while (!dataReader.isMapEnd()) {
			String name = dataReader.readFieldName();
			// Every branch below, including the skip path, runs after advance has moved the reader
			// past the field name.
			dataReader.advance();
			// Names must match a codec name exactly. If a name appears twice in the map, it is
			// read twice and the last value wins.
			if (name.equals(this.authorizationId.getName())) {
				authorizationId = (String) this.authorizationId.read(dataReader, repository);
			} else if (name.equals(this.loginUid.getName())) {
				loginUid = (String) this.loginUid.read(dataReader, repository);
			} else if (name.equals(this.resourceId.getName())) {
				resourceId = (String) this.resourceId.read(dataReader, repository);
			} else if (name.equals(this.serviceId.getName())) {
				serviceId = (String) this.serviceId.read(dataReader, repository);
			} else if (name.equals(this.clientId.getName())) {
				clientId = (String) this.clientId.read(dataReader, repository);
			} else if (name.equals(this.expires.getName())) {
				// The codec result is cast to Long and unboxed into the primitive.
				expires = (Long) this.expires.read(dataReader, repository);
			} else if (name.equals(this.hmac.getName())) {
				hmac = (String) this.hmac.read(dataReader, repository);
			} else {
				// Unknown names are logged at info level and their whole value is skipped, so
				// extra input does not fail the read. For example, {"expires":5,"note":{...}}
				// yields expires 5 with every string null.
				logger.info("{} not found", name);
				dataReader.skipChildren();
			}
		}
		return new AuthorizationValue(authorizationId, loginUid, resourceId, serviceId, clientId, expires, hmac);
	}
	
	/**
	 * Cache for getFields; it stays null until the first call.
	 */
	public Map<String, FieldCodec> fieldMap;
	
	@Override
	public Map<String, FieldCodec> getFields() {
		if (fieldMap == null) {
			// ImmutableMap keeps insertion order, and build() throws IllegalArgumentException on a
			// repeated key, so every codec name must be distinct.
			ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder<>();
			builder.put(authorizationId.getName(), authorizationId);
			builder.put(loginUid.getName(), loginUid);
			builder.put(resourceId.getName(), resourceId);
			builder.put(serviceId.getName(), serviceId);
			builder.put(clientId.getName(), clientId);
			builder.put(expires.getName(), expires);
			builder.put(hmac.getName(), hmac);
			fieldMap = builder.build();
		}
		return fieldMap;
	}

	/**
	 * The last argument picks the getter inside the field class: 0 reads getAuthorizationId. The
	 * short tag is passed in but not stored by the field class.
	 */
	public final PrimitiveType authorizationId = new AuthorizationStringField(this, "authorizationId", (short)1, 0);
	
	public final PrimitiveType clientId = new AuthorizationStringField(this, "clientId", (short)5, 1);
	
	/**
	 * Variant 2 is LongField's default branch, which casts to Authorization and reads getExpires;
	 * variants 0 and 1 would cast to Passport instead.
	 */
	public final PrimitiveType expires = new LongField(this, "expires", (short)6, 2);
	
	/**
	 * hmac and expires both pass 2, but to different field classes, so they select different
	 * getters: getHmac here.
	 */
	public final PrimitiveType hmac = new AuthorizationStringField(this, "hmac", (short)7, 2);
	
	public final PrimitiveType loginUid = new AuthorizationStringField(this, "loginUid", (short)2, 3);
	
	public final PrimitiveType resourceId = new AuthorizationStringField(this, "resourceId", (short)3, 4);
	
	public final PrimitiveType serviceId = new AuthorizationStringField(this, "serviceId", (short)4, 5);

	private AuthorizationDescriptor() {
	}

	/**
	 * Created during class initialization; the constructor run sets the instance codec fields
	 * above before getInstance can return it.
	 */
	private static AuthorizationDescriptor instance = new AuthorizationDescriptor();

	public static AuthorizationDescriptor getInstance() {
		return instance;
	}

	@Override
	public String getName() {
		return uid;
	}

	@Override
	public void visit(Node object, NodeVisitor visitor) {
		// The node is only cast; no child node is passed to the visitor.
		Authorization value = (Authorization) object;
		{
		}
	}

	@Override
	public NodeDescriptor<?>[] getSubDescriptors() {
		// A new empty array on each call.
		return new NodeDescriptor[] {
			};
	}
}
