/*
 * Describes the AuthorizationSelectResource node type, whose one field is a list of resource ids,
 * on top of ResourceDescriptor. write and getFields include the base part first. read fills only
 * resourceIds and returns an AuthorizationSelectResourceValue. visit calls the base visit and
 * passes no list entries to the visitor.
 */
package app.auth.codec;

import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.core.JsonParseException;

import auth.stub.AuthorizationSelectResourceStub;
import auth.value.AuthorizationSelectResourceValue;
import app.hash.ContentHash;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import dispatch.Repository;
import forward.ForwardingAuthorizationSelectResource;
import json.codec.DataReader;
import json.codec.StreamParseException;
import com.google.common.collect.ImmutableMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import messages.AuthorizationSelectResource;
import valuetypes.EnumOrListType;
import valuetypes.PrimitiveType;

public class ResourceIdsDescriptor extends AbstractNodeDescriptor {
	
	public static final String uid = "304871706276277974441665912037124061817";
	
	public static final Logger logger = LoggerFactory.getLogger(ResourceIdsDescriptor.class);

	@Override
	public Node create(ContentHash contentHash) {
		return new AuthorizationSelectResourceStub(contentHash);
	}

	@Override
	public Node wrap(Node node) {
		AuthorizationSelectResource value = (AuthorizationSelectResource) node;
		return new ForwardingAuthorizationSelectResource(value);
	}

	@Override
	public void write(Node node, ValueWriter writer) {
		AuthorizationSelectResource value = (AuthorizationSelectResource) node;
		// The base write emits nothing, so the list is the only output.
		baseDescriptor.write(value, writer);
		{
			// The codec, which carries the element codec, and the list from getResourceIds go to
			// the writer together.
			writer.writeList(resourceIds, value.getResourceIds());
		}
	}

	@Override
	public Node read(DataReader dataReader, Repository repository) throws StreamParseException, JsonParseException {
		// Raw List. It stays null, not empty, when the map has no resourceIds entry.
		List resourceIds = null;
		while (!dataReader.isMapEnd()) {
			String name = dataReader.readFieldName();
			dataReader.advance();
			if (name.equals(this.resourceIds.getName())) {
				// The list codec reads the whole array in one call and returns it as a List.
				resourceIds = (List) this.resourceIds.read(dataReader, repository);
			} else {
				logger.info("{} not found", name);
				// Other names are logged at info level and skipped along with their values.
				dataReader.skipChildren();
			}
		}
		return new AuthorizationSelectResourceValue(resourceIds);
	}
	
	public Map<String, FieldCodec> fieldMap;
	
	@Override
	public Map<String, FieldCodec> getFields() {
		if (fieldMap == null) {
			ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder<>();
			// Base fields are empty, so the map holds just resourceIds; a duplicate name would
			// make build() throw.
			builder.putAll(baseDescriptor.getFields());
			builder.put(resourceIds.getName(), resourceIds);
			fieldMap = builder.build();
		}
		return fieldMap;
	}

	/**
	 * Variant 0 makes ListField cast to AuthorizationSelectResource and call getResourceIds.
	 * Elements are handled by a PrimitiveType made with its no-argument constructor.
	 */
	public final EnumOrListType resourceIds = new ListField(this, new PrimitiveType(), "resourceIds", (short)1, 0);

	private ResourceIdsDescriptor() {
	}

	private static ResourceIdsDescriptor instance = new ResourceIdsDescriptor();

	public static ResourceIdsDescriptor getInstance() {
		return instance;
	}

	@Override
	public String getName() {
		return uid;
	}

	private static final ResourceDescriptor baseDescriptor = ResourceDescriptor.getInstance();

	@Override
	public void visit(Node object, NodeVisitor visitor) {
		AuthorizationSelectResource value = (AuthorizationSelectResource) object;
		// Only the base visit runs, which reaches nothing; the ids are not passed to the visitor.
		baseDescriptor.visit(value, visitor);
		{
		}
	}

	@Override
	public NodeDescriptor<?>[] getSubDescriptors() {
		return new NodeDescriptor[] {
			};
	}
}
