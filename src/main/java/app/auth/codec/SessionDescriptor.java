/*
 * Describes the Passport node type: two longs (issued and expires), three strings (loginUid,
 * resourceId and serviceId) and a list of Authorization nodes. write emits them in tag order 1 to
 * 6, and read rebuilds a PassportValue from a streamed map. visit hands each Authorization in the
 * list to the visitor. The list codec uses Authorization.descriptor for its elements.
 */
package app.auth.codec;

import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.core.JsonParseException;

import app.hash.ContentHash;
import auth.stub.PassportStub;
import auth.value.PassportValue;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import dispatch.Repository;
import forward.ForwardingPassport;
import json.codec.DataReader;
import json.codec.StreamParseException;
import com.google.common.collect.ImmutableMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import messages.Authorization;
import messages.Passport;
import valuetypes.DescriptorType;
import valuetypes.EnumOrListType;
import valuetypes.PrimitiveType;
import data.node.AbstractNodeDescriptor;

public class SessionDescriptor extends AbstractNodeDescriptor {
	
	public static final String uid = "273065774161483155064363106473906091794";
	
	public static final Logger logger = LoggerFactory.getLogger(SessionDescriptor.class);

	@Override
	public Node create(ContentHash contentHash) {
		return new PassportStub(contentHash);
	}

	@Override
	public Node wrap(Node node) {
		Passport value = (Passport) node;
		return new ForwardingPassport(value);
	}

	@Override
	public void write(Node node, ValueWriter writer) {
		Passport value = (Passport) node;
		{
			// Written in tag order, issued 1 through authorizations 6.
			writer.writeLong(issued, value.getIssued());
			writer.writeLong(expires, value.getExpires());
			writer.writeString(loginUid, value.getLoginUid());
			writer.writeString(resourceId, value.getResourceId());
			writer.writeString(serviceId, value.getServiceId());
			// The list is written through the authorizations codec, whose element codec is built
			// on Authorization.descriptor.
			writer.writeList(authorizations, value.getAuthorizations());
		}
	}

	@Override
	public Node read(DataReader dataReader, Repository repository) throws StreamParseException, JsonParseException {
		// When a name is absent, issued and expires default to 0L, and the strings and list
		// default to null.
		long issued = 0L;
		long expires = 0L;
		String loginUid = null;
		String resourceId = null;
		String serviceId = null;
		List authorizations = null;
		while (!dataReader.isMapEnd()) {
			String name = dataReader.readFieldName();
			dataReader.advance();
			if (name.equals(this.issued.getName())) {
				// Long results are cast and unboxed into the primitives.
				issued = (Long) this.issued.read(dataReader, repository);
			} else if (name.equals(this.expires.getName())) {
				expires = (Long) this.expires.read(dataReader, repository);
			} else if (name.equals(this.loginUid.getName())) {
				loginUid = (String) this.loginUid.read(dataReader, repository);
			} else if (name.equals(this.resourceId.getName())) {
				resourceId = (String) this.resourceId.read(dataReader, repository);
			} else if (name.equals(this.serviceId.getName())) {
				serviceId = (String) this.serviceId.read(dataReader, repository);
			} else if (name.equals(this.authorizations.getName())) {
				// The list codec reads every element through Authorization.descriptor, and the raw
				// List is passed as is to PassportValue.
				authorizations = (List) this.authorizations.read(dataReader, repository);
			} else {
				logger.info("{} not found", name);
				// Unknown names are logged and their values skipped, so extra entries do not fail
				// the read.
				dataReader.skipChildren();
			}
		}
		return new PassportValue(issued, expires, loginUid, resourceId, serviceId, authorizations);
	}
	
	public Map<String, FieldCodec> fieldMap;
	
	@Override
	public Map<String, FieldCodec> getFields() {
		if (fieldMap == null) {
			ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder<>();
			// Insertion order here matches tag order; each name must be unique or build() throws.
			builder.put(issued.getName(), issued);
			builder.put(expires.getName(), expires);
			builder.put(loginUid.getName(), loginUid);
			builder.put(resourceId.getName(), resourceId);
			builder.put(serviceId.getName(), serviceId);
			builder.put(authorizations.getName(), authorizations);
			fieldMap = builder.build();
		}
		return fieldMap;
	}

	/**
	 * Variant 1 is ListField's default branch, which casts to Passport and reads
	 * getAuthorizations.
	 */
	public final EnumOrListType authorizations = new ListField(this, new DescriptorType<>(Authorization.descriptor), "authorizations", (short)6, 1);
	
	/**
	 * expires passes 0 and issued passes 1, matching LongField's two Passport branches. Swapping
	 * them would swap the getters read for each name.
	 */
	public final PrimitiveType expires = new LongField(this, "expires", (short)2, 0);
	
	public final PrimitiveType issued = new LongField(this, "issued", (short)1, 1);
	
	/**
	 * Variants 0, 1 and 2 select getLoginUid, getResourceId and getServiceId on Passport.
	 */
	public final PrimitiveType loginUid = new ResourceStringField(this, "loginUid", (short)3, 0);
	
	public final PrimitiveType resourceId = new ResourceStringField(this, "resourceId", (short)4, 1);
	
	public final PrimitiveType serviceId = new ResourceStringField(this, "serviceId", (short)5, 2);

	private SessionDescriptor() {
	}

	private static SessionDescriptor instance = new SessionDescriptor();

	public static SessionDescriptor getInstance() {
		return instance;
	}

	@Override
	public String getName() {
		return uid;
	}

	@Override
	public void visit(Node object, NodeVisitor visitor) {
		Passport value = (Passport) object;
		{
			// A null list is skipped; a non-null list is walked in order, with one visitNode call
			// per entry.
			if (value.getAuthorizations() != null) {
				for (Authorization authorization : value.getAuthorizations()) {
					visitor.visitNode(authorization);
				}
			}
		}
	}

	@Override
	public NodeDescriptor<?>[] getSubDescriptors() {
		// A new empty array on each call.
		return new NodeDescriptor[] {
			};
	}
}
