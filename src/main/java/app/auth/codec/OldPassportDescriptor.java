/*
 * Describes the RenewAuthorizationRequest node type, whose one field is a nested Passport named
 * oldPassport, layered on ServiceDescriptor. write, visit and getFields run the base step first
 * and then add oldPassport. read handles only oldPassport and returns a
 * RenewAuthorizationRequestValue. The nested Passport is coded through Passport.descriptor, which
 * getSubDescriptors also reports.
 */
package app.auth.codec;

import java.util.Map;

import com.fasterxml.jackson.core.JsonParseException;

import app.hash.ContentHash;
import auth.stub.RenewAuthorizationRequestStub;
import auth.value.RenewAuthorizationRequestValue;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import dispatch.Repository;
import forward.ForwardingRenewAuthorizationRequest;
import json.codec.DataReader;
import json.codec.StreamParseException;
import com.google.common.collect.ImmutableMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import messages.Passport;
import messages.RenewAuthorizationRequest;
import valuetypes.DescriptorType;

public class OldPassportDescriptor extends AbstractNodeDescriptor {
	
	public static final String uid = "104770424497886727603944067987693458821";
	
	public static final Logger logger = LoggerFactory.getLogger(OldPassportDescriptor.class);

	@Override
	public Node create(ContentHash contentHash) {
		return new RenewAuthorizationRequestStub(contentHash);
	}

	@Override
	public Node wrap(Node node) {
		RenewAuthorizationRequest value = (RenewAuthorizationRequest) node;
		return new ForwardingRenewAuthorizationRequest(value);
	}

	@Override
	public void write(Node node, ValueWriter writer) {
		RenewAuthorizationRequest value = (RenewAuthorizationRequest) node;
		// The base write runs first, so any base fields precede oldPassport; ServiceDescriptor
		// writes nothing.
		baseDescriptor.write(value, writer);
		{
			writer.writeNode(oldPassport, value.getOldPassport());
		}
	}

	@Override
	public Node read(DataReader dataReader, Repository repository) throws StreamParseException, JsonParseException {
		// Stays null when the map has no oldPassport entry.
		Passport oldPassport = null;
		while (!dataReader.isMapEnd()) {
			String name = dataReader.readFieldName();
			dataReader.advance();
			if (name.equals(this.oldPassport.getName())) {
				// The PassportField codec reads the nested map through Passport.descriptor, and
				// the result is cast to Passport.
				oldPassport = (Passport) this.oldPassport.read(dataReader, repository);
			} else {
				logger.info("{} not found", name);
				// Unknown names are logged and their values skipped, so the read continues past
				// them.
				dataReader.skipChildren();
			}
		}
		return new RenewAuthorizationRequestValue(oldPassport);
	}
	
	public Map<String, FieldCodec> fieldMap;
	
	@Override
	public Map<String, FieldCodec> getFields() {
		if (fieldMap == null) {
			ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder<>();
			// Base fields go first. A base field also named oldPassport would make build() throw
			// on the duplicate key.
			builder.putAll(baseDescriptor.getFields());
			builder.put(oldPassport.getName(), oldPassport);
			fieldMap = builder.build();
		}
		return fieldMap;
	}

	/**
	 * Kind 1 makes PassportField cast to RenewAuthorizationRequest and read getOldPassport; kind 0
	 * would cast to AuthorizationGranted.
	 */
	public final DescriptorType<Passport> oldPassport = new PassportField(this, "oldPassport", (short)1, Passport.descriptor, 1);

	private OldPassportDescriptor() {
	}

	private static OldPassportDescriptor instance = new OldPassportDescriptor();

	public static OldPassportDescriptor getInstance() {
		return instance;
	}

	@Override
	public String getName() {
		return uid;
	}

	/**
	 * Static fields initialize in order, so this is assigned after instance is built. The
	 * constructor and instance field initializers must not use it, while later method calls see it
	 * set.
	 */
	private static final ServiceDescriptor baseDescriptor = ServiceDescriptor.getInstance();

	@Override
	public void visit(Node object, NodeVisitor visitor) {
		RenewAuthorizationRequest value = (RenewAuthorizationRequest) object;
		baseDescriptor.visit(value, visitor);
		{
			PassportField oldPassport = (PassportField) this.oldPassport;
			// A null oldPassport is not visited; otherwise the visitor receives the nested
			// Passport node.
			if (oldPassport.getPassport(value) != null) {
				visitor.visitNode(oldPassport.getPassport(value));
			}
		}
	}

	@Override
	public data.node.NodeDescriptor<?>[] getSubDescriptors() {
		return new NodeDescriptor[] {
			Passport.descriptor};
	}
}
