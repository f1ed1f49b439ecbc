/*
 * Wraps a Jackson JsonParser as a DataReader that pulls one token at a time and exposes the
 * current token's value through typed read methods. A reader built from a JsonFactory is only used
 * to make per-stream readers through createReader, which goes through newReader so a subclass
 * keeps its own format. readNode expects an object whose first field is "_type", looks up a
 * NodeDescriptor by that name, lets the descriptor read the remaining fields through this reader,
 * and stores the result in the repository. isArrayEnd and isMapEnd move the parser forward, while
 * isNull, isStartArray and the read methods only look at the current token, so callers must
 * advance before reading.
 */
package json.codec;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.InputStream;

import app.hash.ContentHash;
import app.hash.DescriptorRegistry;
import app.hash.RegistryException;
import data.node.AbstractNode;
import data.node.Node;
import data.node.NodeDescriptor;
import dispatch.Repository;
import lombok.SneakyThrows;
import org.joda.time.DateTime;

/**
 * @see DataReader
 */
class JsonReader implements DataReader {


	/**
	 * Built from a factory, this reader has no parser of its own, so only createReader() works on it. The
	 * other methods need a reader created by createReader().
	 */
	public JsonReader(JsonFactory factory, TypeIdResolver resolver) {
		this.factory = factory;
		this.resolver = resolver;
		this.parser = null;
	}

	protected JsonReader(JsonParser parser, TypeIdResolver resolver) {
		this.parser = parser;
		this.factory = null;
		this.resolver = resolver;
	}

	@Override
	@SneakyThrows
	public void advance() {
		parser.nextToken();
	}

	@Override
	@SneakyThrows
	public void skipChildren() {
		parser.skipChildren();
	}

	@Override
	@SneakyThrows
	public boolean isArrayEnd() {
		// Consumes one token before testing it, so two calls in a row look at two different
		// tokens.
		return parser.nextToken() == JsonToken.END_ARRAY;
	}

	@Override
	@SneakyThrows
	public boolean isMapEnd() {
		// Also consumes a token, like isArrayEnd; a caller that only wants to peek must use
		// another check.
		return parser.nextToken() == JsonToken.END_OBJECT;
	}

	@Override
	public boolean isNull() {
		// Looks at the current token without advancing, unlike isArrayEnd and isMapEnd.
		return (parser.getCurrentToken() == JsonToken.VALUE_NULL);
	}

	@Override
	@SneakyThrows
	public String readString() {
		return parser.getText();
	}

	@Override
	@SneakyThrows
	public String readFieldName() {
		return parser.getCurrentName();
	}

	@Override
	public boolean isStartArray() {
		return parser.getCurrentToken() == JsonToken.START_ARRAY;
	}

	@Override
	public boolean isInlineNode() {
		// A null token means nothing has been read yet or the input has ended, and both give
		// false.
		JsonToken token = parser.getCurrentToken();
		if (token != null) {
			return (token == JsonToken.START_OBJECT || token == JsonToken.START_ARRAY);
		}
		return false;
	}

	@SneakyThrows
	public String currentText() {
		return parser.getText();
	}

	@Override
	@SneakyThrows
	public boolean readBoolean() throws JsonParseException {
		return parser.getBooleanValue();
	}

	@Override
	@SneakyThrows
	public int readInt() {
		return parser.getIntValue();
	}

	@Override
	public DataReader createReader(InputStream input) throws IOException {
		// Needs the factory, so it only works on a reader built from a JsonFactory; readers built
		// from a parser have none.
		return newReader(factory.createParser(input), resolver);
	}

	@Override
	@SneakyThrows
	public ContentHash readHash() {
		// The resolver must be a DigestSerializer, or this cast throws ClassCastException.
		return ((DigestSerializer) resolver).createTag(parser.getText());
	}
	
	@Override
	@SneakyThrows
	public long readLong() {
		return parser.getLongValue();
	}
	
	@Override
	@SneakyThrows
	public short readShort() throws JsonParseException {
		return parser.getShortValue();
	}

	@Override
	@SneakyThrows
	public Node readNode(ContentHash hash, Repository dataRepository) throws StreamParseException, JsonParseException {

		if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
			throw new StreamParseException("expected at start object");
		}

		// the first field of the object holds the type
		parser.nextToken();
		// Any other first field name, or none at all, ends in StreamParseException.
		if ("_type".equals(parser.getCurrentName())) {

			parser.nextToken();

			// find the descriptor in a global registry
			NodeDescriptor nodeType = null;
			try {
				nodeType = DescriptorRegistry.findDescriptor(currentText());
			} catch (RegistryException e) {
				throw new StreamParseException(e);
			}

			// The parser still sits on the type value token when the descriptor starts reading the
			// node's fields.
			AbstractNode node = (AbstractNode) nodeType.read(this, dataRepository);
			if (hash != null) {
				node.setHash(hash);
			}
			// The node goes into the repository whether or not a hash was given.
			dataRepository.put(node);
			return node;

		} else throw new StreamParseException("expected type field");
	}

	@Override
	@SneakyThrows
	public void close() {
		parser.close();
	}
	
	@Override
	@SneakyThrows
	public DateTime readDateTime() {
		// Reads the number as milliseconds since the epoch, which matches
		// JsonWriter.writeTimestamp.
		return new DateTime(parser.getLongValue());
	}
	
	/**
	 * Subclasses override this so that createReader() returns a reader of the same format.
	 */
	protected DataReader newReader(JsonParser parser, TypeIdResolver resolver) {
		return new JsonReader(parser, resolver);
	}


	protected final JsonParser parser;

	private final JsonFactory factory;
	private final TypeIdResolver resolver;
}
