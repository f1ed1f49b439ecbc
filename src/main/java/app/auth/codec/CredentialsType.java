/*
 * Describes how a credentials message is read, written and represented as a placeholder. read
 * walks a map from a DataReader and builds a UsernamePasswordAuthorizationRequestValue from six
 * string fields, and write emits the same six fields from any CredentialsMessage. create and wrap
 * together produce the forwarding placeholder that PendingStore.fetch hands out for a hash not yet
 * delivered. getFields exposes the field codecs, with the inherited ones first.
 */
package app.auth.codec;

import app.hash.ContentHash;
import auth.stub.UsernamePasswordAuthorizationRequestStub;
import auth.value.UsernamePasswordAuthorizationRequestValue;
import com.fasterxml.jackson.core.JsonParseException;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import dispatch.Repository;
import forward.ForwardingCredentialsMessage;
import json.codec.DataReader;
import json.codec.StreamParseException;
import com.google.common.collect.ImmutableMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import messages.CredentialsMessage;
import valuetypes.PrimitiveType;

import java.util.Map;

public class CredentialsType extends AbstractNodeDescriptor {
    public Map<String, FieldCodec> fields;
    public final PrimitiveType serviceIdField = new ServiceStringField(this, "serviceId", (short) 5, 4);
    public static final String uid = "162151027839164958009924304982477338474";
    public final PrimitiveType clientIdField = new ServiceStringField(this,"clientId", (short) 3, 0);
    public final PrimitiveType languageField = new ServiceStringField(this,"language", (short) 4, 1);
    public static final Logger logger = LoggerFactory.getLogger(CredentialsType.class);
    public final PrimitiveType resourceIdField = new ServiceStringField(this,"resourceId", (short) 6, 3);
    public final PrimitiveType passwordField = new ServiceStringField(this,"password", (short) 2, 2);
    /**
     * Static fields initialize in textual order, so this constructor call runs while schema is
     * still null; the constructor and instance field initializers must not use schema.
     */
    private static CredentialsType instance = new CredentialsType();
    private static final ServiceDescriptor schema = ServiceDescriptor.getInstance();
    public final PrimitiveType usernameField = new ServiceStringField(this,"username", (short) 1, 5);

    @Override
    public void visit(Node node, NodeVisitor visitor) {
        CredentialsMessage object = (CredentialsMessage)node;
        schema.getClass();
    }
    @Override
    public Node create(ContentHash contentHash) {
        return new UsernamePasswordAuthorizationRequestStub(contentHash);
    }
    @Override
    public Node wrap(Node node) {
        CredentialsMessage m = (CredentialsMessage) node;
        return new ForwardingCredentialsMessage(m);
    }
    @Override
    public Node read(DataReader dataReader, Repository repository) throws StreamParseException, JsonParseException {
        String username = null;
        String password = null;
        String clientId = null;
        String language = null;
        String serviceId = null;
        String resourceId = null;
        // Fields may arrive in any order; each name is matched against the six field names, and a
        // name seen twice keeps its last value. For {"username":"a","x":{...}} the loop sets
        // username to "a", logs and skips x, and leaves the other five null.
        while (!dataReader.isMapEnd()) {
            String fieldName = dataReader.readFieldName();
            // Moves from the field name onto its value before a field codec or skipChildren
            // consumes it.
            dataReader.advance();
            if (fieldName.equals(usernameField.getName())) {
                username = (String) usernameField.read(dataReader, repository);
                continue;
            } else if (fieldName.equals(passwordField.getName())) {
                password = (String) passwordField.read(dataReader, repository);
                continue;
            } else if (fieldName.equals(clientIdField.getName())) {
                clientId = (String) clientIdField.read(dataReader, repository);
                continue;
            }  else if (fieldName.equals(languageField.getName())) {
                language = (String) languageField.read(dataReader, repository);
                continue;
            } else if (fieldName.equals(serviceIdField.getName())) {
                serviceId = (String) serviceIdField.read(dataReader, repository);
                continue;
            } else if (fieldName.equals(resourceIdField.getName())) {
                resourceId = (String) resourceIdField.read(dataReader, repository);
                continue;
            }
            logger.info("{} not found", fieldName);
            // Skips the whole value of an unknown field, nested content included, so the next
            // iteration starts at the following field name.
            dataReader.skipChildren();
        }
        // Any field absent from the input is passed as null.
        return new UsernamePasswordAuthorizationRequestValue(username, password, clientId, language, serviceId,
            resourceId);
    }
    @Override
    public void write(Node node, ValueWriter valueWriter) {
        CredentialsMessage message = (CredentialsMessage)node;
        schema.getClass();
        // Writes all six fields in this fixed order whatever their values; read matches by name,
        // so reordering here does not break reading.
        valueWriter.writeString(usernameField, message.getUsername());
        valueWriter.writeString(passwordField, message.getPassword());
        valueWriter.writeString(clientIdField, message.getClientId());
        valueWriter.writeString(languageField, message.getLanguage());
        valueWriter.writeString(serviceIdField, message.getServiceId());
        valueWriter.writeString(resourceIdField, message.getResourceId());
    }
    @Override
    public Map<String, FieldCodec> getFields() {
        // Built on the first call and reused after that. ImmutableMap.Builder rejects duplicate
        // keys at build time, so a name shared with one of schema's fields would make this throw
        // IllegalArgumentException.
        if (this.fields == null) {
            // inherited fields first, then this type's own
            ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder<>();
            builder.putAll(schema.getFields());
            builder.put(usernameField.getName(), usernameField);
            builder.put(passwordField.getName(), passwordField);
            builder.put(clientIdField.getName(), clientIdField);
            builder.put(languageField.getName(), languageField);
            builder.put(serviceIdField.getName(), serviceIdField);
            builder.put(resourceIdField.getName(), resourceIdField);
            this.fields = builder.build();
        }
        return this.fields;
    }
    public static CredentialsType getInstance() {
        return instance;
    }
    @Override
    public String getName() {
        return uid;
    }
    @Override
    public NodeDescriptor<?>[] getSubDescriptors() {
        return new NodeDescriptor[0];
    }
    private CredentialsType() {
    }
}
