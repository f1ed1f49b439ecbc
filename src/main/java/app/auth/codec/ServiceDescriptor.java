package app.auth.codec;

import java.util.Map;

import app.hash.ContentHash;
import auth.stub.AuthorizationPendingStub;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import dispatch.Repository;
import forward.ForwardingAuthorizationPending;
import json.codec.DataReader;
import com.google.common.collect.ImmutableMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import messages.AuthorizationPending;

/**
 * Describes AuthorizationPending, which has no fields: write emits nothing, the field map is empty
 * and there are no child nodes. OldPassportDescriptor builds on it.
 */
public class ServiceDescriptor extends AbstractNodeDescriptor {
	
	public static final String uid = "215097245170421469629328544455465819238";
	
	public static final Logger logger = LoggerFactory.getLogger(ServiceDescriptor.class);

	@Override
	public Node create(ContentHash contentHash) {
		return new AuthorizationPendingStub(contentHash);
	}

	@Override
	public Node wrap(Node node) {
		AuthorizationPending value = (AuthorizationPending) node;
		return new ForwardingAuthorizationPending(value);
	}

	@Override
	public void write(Node node, ValueWriter writer) {
		AuthorizationPending value = (AuthorizationPending) node;
		{
		}
	}

	@Override
	public Node read(DataReader dataReader, Repository repository) {
		throw new UnsupportedOperationException();
	}
	
	public Map<String, FieldCodec> fieldMap;
	
	@Override
	public Map<String, FieldCodec> getFields() {
		if (fieldMap == null) {
			ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder<>();
			fieldMap = builder.build();
		}
		return fieldMap;
	}


	private ServiceDescriptor() {
	}

	private static ServiceDescriptor instance = new ServiceDescriptor();

	public static ServiceDescriptor getInstance() {
		return instance;
	}

	@Override
	public String getName() {
		return uid;
	}

	@Override
	public void visit(Node object, NodeVisitor visitor) {
		AuthorizationPending value = (AuthorizationPending) object;
		{
		}
	}

	@Override
	public NodeDescriptor<?>[] getSubDescriptors() {
		return new NodeDescriptor[] {
			};
	}
}
