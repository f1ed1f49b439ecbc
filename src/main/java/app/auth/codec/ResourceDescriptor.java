/*
 * Singleton descriptor for AuthorizationFailed that makes stubs from a content hash and wraps
 * nodes in ForwardingAuthorizationFailed. write and visit only cast the node. getFields yields an
 * empty map cached after the first call, and getSubDescriptors returns an empty array.
 */
package app.auth.codec;

import java.util.Map;

import app.hash.ContentHash;
import auth.stub.AuthorizationFailedStub;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import dispatch.Repository;
import forward.ForwardingAuthorizationFailed;
import json.codec.DataReader;
import com.google.common.collect.ImmutableMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import messages.AuthorizationFailed;

/**
 * Describes AuthorizationFailed, which has no fields. It is the base of AuthorizationGrantedDescriptor,
 * ReasonDescriptor and ResourceIdsDescriptor, so their base write and visit steps add nothing.
 */
public class ResourceDescriptor extends AbstractNodeDescriptor {
	
	public static final String uid = "288661158163668617260655101703492818929";
	
	public static final Logger logger = LoggerFactory.getLogger(ResourceDescriptor.class);

	@Override
	public Node create(ContentHash contentHash) {
		return new AuthorizationFailedStub(contentHash);
	}

	@Override
	public Node wrap(Node node) {
		AuthorizationFailed value = (AuthorizationFailed) node;
		return new ForwardingAuthorizationFailed(value);
	}

	@Override
	public void write(Node node, ValueWriter writer) {
		// The cast still throws ClassCastException for a node that is not an AuthorizationFailed,
		// even though nothing is written.
		AuthorizationFailed value = (AuthorizationFailed) node;
		{
		}
	}

	@Override
	public Node read(DataReader dataReader, Repository repository) {
		// read always throws, so this descriptor cannot rebuild a node from a stream.
		// ReasonDescriptor and ResourceIdsDescriptor parse their own fields without calling it.
		throw new UnsupportedOperationException();
	}
	
	public Map<String, FieldCodec> fieldMap;
	
	@Override
	public Map<String, FieldCodec> getFields() {
		if (fieldMap == null) {
			ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder<>();
			// An empty ImmutableMap, so putAll of it in a derived descriptor adds no entries.
			fieldMap = builder.build();
		}
		return fieldMap;
	}


	private ResourceDescriptor() {
	}

	private static ResourceDescriptor instance = new ResourceDescriptor();

	public static ResourceDescriptor getInstance() {
		return instance;
	}

	@Override
	public String getName() {
		return uid;
	}

	@Override
	public void visit(Node object, NodeVisitor visitor) {
		// Cast only; this type has no child nodes to visit.
		AuthorizationFailed value = (AuthorizationFailed) object;
		{
		}
	}

	@Override
	public NodeDescriptor<?>[] getSubDescriptors() {
		return new NodeDescriptor[] {
			};
	}
}
