/*
 * Describes the AuthorizationRejected node type, which carries one string, reason, on top of
 * ResourceDescriptor. write and getFields include the base part before reason, and visit calls the
 * base visit and adds nothing. read parses only the reason entry into an
 * AuthorizationRejectedValue, and any other name is logged and skipped.
 */
package app.auth.codec;

import java.util.Map;

import com.fasterxml.jackson.core.JsonParseException;

import app.hash.ContentHash;
import auth.stub.AuthorizationRejectedStub;
import auth.value.AuthorizationRejectedValue;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import dispatch.Repository;
import forward.ForwardingAuthorizationRejected;
import json.codec.DataReader;
import json.codec.StreamParseException;
import com.google.common.collect.ImmutableMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import messages.AuthorizationRejected;
import valuetypes.PrimitiveType;

public class ReasonDescriptor extends AbstractNodeDescriptor {
	
	public static final String uid = "164446777690343518282182675275853597160";
	
	public static final Logger logger = LoggerFactory.getLogger(ReasonDescriptor.class);

	@Override
	public Node create(ContentHash contentHash) {
		return new AuthorizationRejectedStub(contentHash);
	}

	@Override
	public Node wrap(Node node) {
		AuthorizationRejected value = (AuthorizationRejected) node;
		return new ForwardingAuthorizationRejected(value);
	}

	@Override
	public void write(Node node, ValueWriter writer) {
		AuthorizationRejected value = (AuthorizationRejected) node;
		// The base write comes first; ResourceDescriptor writes nothing, so only reason is
		// emitted.
		baseDescriptor.write(value, writer);
		{
			writer.writeString(reason, value.getReason());
		}
	}

	@Override
	public Node read(DataReader dataReader, Repository repository) throws StreamParseException, JsonParseException {
		// Null when the input has no reason entry.
		String reason = null;
		while (!dataReader.isMapEnd()) {
			String name = dataReader.readFieldName();
			dataReader.advance();
			if (name.equals(this.reason.getName())) {
				reason = (String) this.reason.read(dataReader, repository);
			} else {
				// For example, {"reason":"x","code":3} yields reason "x" and logs "code not
				// found".
				logger.info("{} not found", name);
				dataReader.skipChildren();
			}
		}
		return new AuthorizationRejectedValue(reason);
	}
	
	public Map<String, FieldCodec> fieldMap;
	
	@Override
	public Map<String, FieldCodec> getFields() {
		if (fieldMap == null) {
			ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder<>();
			// Adds the base fields, an empty map, before reason.
			builder.putAll(baseDescriptor.getFields());
			builder.put(reason.getName(), reason);
			fieldMap = builder.build();
		}
		return fieldMap;
	}

	/**
	 * Variant 3 falls to ResourceStringField's default branch, which casts to
	 * AuthorizationRejected and returns getReason. Variants 0 to 2 would cast to Passport.
	 */
	public final PrimitiveType reason = new ResourceStringField(this, "reason", (short)1, 3);

	private ReasonDescriptor() {
	}

	private static ReasonDescriptor instance = new ReasonDescriptor();

	public static ReasonDescriptor getInstance() {
		return instance;
	}

	@Override
	public String getName() {
		return uid;
	}

	/**
	 * Assigned after instance in static initialization order, so only methods, not construction,
	 * may use it.
	 */
	private static final ResourceDescriptor baseDescriptor = ResourceDescriptor.getInstance();

	@Override
	public void visit(Node object, NodeVisitor visitor) {
		AuthorizationRejected value = (AuthorizationRejected) object;
		// The base visit reaches no children, and reason is a plain string, so nothing is visited.
		baseDescriptor.visit(value, visitor);
		{
		}
	}

	@Override
	public data.node.NodeDescriptor<?>[] getSubDescriptors() {
		return new NodeDescriptor[] {
			};
	}
}
