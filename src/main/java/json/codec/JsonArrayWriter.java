package json.codec;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

import data.node.Node;
import data.node.NodeDescriptor;
import lombok.SneakyThrows;
import org.joda.time.DateTime;

/**
 * Writes typed objects in a compact array form, with timestamps
 * in seconds.
 */
public class JsonArrayWriter extends JsonWriter {

	/**
	 * Sets json mode to array, which writes typed objects in the following form:
	 * <pre>
   * [ typeId1, { nodeFieldValues... } ]
	 * </pre>
	 */
	public JsonArrayWriter(JsonFactory factory, TypeIdResolver typeResolver) {
		super(factory, typeResolver);
	}
	
	protected JsonArrayWriter(JsonGenerator generator, TypeIdResolver typeResolver, boolean embedTypes) {
		super(generator, typeResolver, embedTypes);
	}

	/**
	 * Writes the type id followed by an object holding the node's fields,
	 * both wrapped in an array.
	 */
	@Override
	@SneakyThrows
  public void writeNode(Node node) {
		NodeDescriptor descriptor = node.getDescriptor();
			// Array form is [name, {fields}] with no "_type" field. JsonArrayReader expects
			// exactly this order.
			generator.writeStartArray();

			generator.writeString(descriptor.getName()); // typeId
			generator.writeStartObject();
			try {
        descriptor.write(node.resolve(), this);
      } catch (IOException e) {
        throw e;
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
			// The object is closed before the array, which is the order JsonArrayReader checks.
			generator.writeEndObject();
			generator.writeEndArray();
	}

	/**
	 * Generates a timestamp in seconds.
	 */
	@Override
	@SneakyThrows
	protected void writeTimestamp(DateTime datetime) {
		// Integer division truncates toward zero: 1500 ms becomes 1, which reads back as 1000 ms,
		// and -1500 ms becomes -1. Sub-second precision is lost.
		generator.writeNumber(datetime.getMillis() / 1000L);
	}

	@Override
	protected StreamWriter newWriter(JsonGenerator generator, TypeIdResolver typeResolver, boolean embedTypes) {
		// Keeps derived writers in array form.
		return new JsonArrayWriter(generator, typeResolver, embedTypes);
	}

	@Override
	@SneakyThrows
	public void end() {
		generator.writeEndArray();
	}

	@Override
	@SneakyThrows
	public void flush() {
		generator.flush();
	}

	@Override
	@SneakyThrows
	public void begin() {
		generator.writeStartArray();
	}

	@Override
  public void close() throws IOException {
		generator.close();
	}


}
