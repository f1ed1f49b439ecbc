/*
 * Singleton codec for AuthorizationGranted nodes. write and visit first delegate to the
 * ResourceDescriptor base and then handle the passport field. read parses a field map into an
 * AuthorizationGrantedValue, and getFields merges the base fields with passport. create makes a
 * stub from a content hash, and wrap puts a node behind a forwarding view.
 */
package app.auth.codec;

import java.util.Map;

import com.fasterxml.jackson.core.JsonParseException;

import app.hash.ContentHash;
import auth.stub.AuthorizationGrantedStub;
import auth.value.AuthorizationGrantedValue;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import dispatch.Repository;
import forward.ForwardingAuthorizationGranted;
import json.codec.DataReader;
import json.codec.StreamParseException;
import com.google.common.collect.ImmutableMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import messages.AuthorizationGranted;
import messages.Passport;
import valuetypes.DescriptorType;

/**
 * Describes AuthorizationGranted nodes: the base fields from ResourceDescriptor plus one passport
 * field holding a Passport node.
 */
public class AuthorizationGrantedDescriptor extends AbstractNodeDescriptor {
	
	public static final String uid = "259174249405949930879972217289944774844";
	
	public static final Logger logger = LoggerFactory.getLogger(AuthorizationGrantedDescriptor.class);

	@Override
	public Node create(ContentHash contentHash) {
		return new AuthorizationGrantedStub(contentHash);
	}

	@Override
	public Node wrap(Node node) {
		// A node that is not an AuthorizationGranted throws ClassCastException.
		AuthorizationGranted value = (AuthorizationGranted) node;
		return new ForwardingAuthorizationGranted(value);
	}

	@Override
	public void write(Node node, ValueWriter writer) {
		AuthorizationGranted value = (AuthorizationGranted) node;
		// Base fields are written first. ResourceDescriptor.write emits nothing, so only passport
		// reaches the writer.
		baseDescriptor.write(value, writer);
		{
			writer.writeNode(passport, value.getPassport());
		}
	}

	@Override
	public Node read(DataReader dataReader, Repository repository) throws StreamParseException, JsonParseException {
		// Stays null when the map has no passport field, so the value is then built with a null
		// passport.
		Passport passport = null;
		// Reads until the end of the map, in any field order; an unknown name is logged and its
		// whole subtree skipped, so later fields still parse.
		while (!dataReader.isMapEnd()) {
			String name = dataReader.readFieldName();
			// Moves from the field name to its value before either branch reads or skips it.
			dataReader.advance();
			if (name.equals(this.passport.getName())) {
				passport = (Passport) this.passport.read(dataReader, repository);
			} else {
				logger.info("{} not found", name);
				dataReader.skipChildren();
			}
		}
		// A repeated passport field keeps the last value read.
		return new AuthorizationGrantedValue(passport);
	}
	
	public Map<String, FieldCodec> fieldMap;
	
	@Override
	public Map<String, FieldCodec> getFields() {
		// Built once on the first call and reused after that.
		if (fieldMap == null) {
			ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder<>();
			// The base map is copied first, so own fields are added after the inherited ones.
			builder.putAll(baseDescriptor.getFields());
			// ImmutableMap.Builder.build throws on duplicate keys, so the base fields must not
			// already contain passport.
			builder.put(passport.getName(), passport);
			fieldMap = builder.build();
		}
		return fieldMap;
	}

	/**
	 * Kind 0 makes PassportField read AuthorizationGranted.getPassport.
	 */
	public final DescriptorType<Passport> passport = new PassportField(this, "passport", (short)1, Passport.descriptor, 0);

	private AuthorizationGrantedDescriptor() {
	}

	private static AuthorizationGrantedDescriptor instance = new AuthorizationGrantedDescriptor();

	public static AuthorizationGrantedDescriptor getInstance() {
		return instance;
	}

	@Override
	public String getName() {
		return uid;
	}

	/**
	 * Instance is created before this static is assigned, so the constructor and field
	 * initialisers must not use it.
	 */
	private static final ResourceDescriptor baseDescriptor = ResourceDescriptor.getInstance();

	@Override
	public void visit(Node object, NodeVisitor visitor) {
		AuthorizationGranted value = (AuthorizationGranted) object;
		baseDescriptor.visit(value, visitor);
		{
			// The cast needs the passport field to be a PassportField, which its initialiser
			// guarantees.
			PassportField passport = (PassportField) this.passport;
			// A null passport is skipped, so the visitor never receives null here.
			if (passport.getPassport(value) != null) {
				visitor.visitNode(passport.getPassport(value));
			}
		}
	}

	@Override
	public data.node.NodeDescriptor<?>[] getSubDescriptors() {
		// Lists Passport's descriptor because the passport field holds Passport nodes.
		return new NodeDescriptor[] {
			Passport.descriptor};
	}
}
