/*
 * Implements both StreamWriter and ValueWriter over a Jackson JsonGenerator and turns each typed
 * value into JSON. Each value method first writes the type's name as a field name when it has one,
 * then writes null for a null value or the value itself. Lists, maps and node collections go back
 * through item codecs, which call this same writer. A nested node is written either in full, as an
 * object that starts with a "_type" field, when embedTypes is set, or as its content hash string.
 * A writer built from a factory makes per-stream writers through createWriter, which goes through
 * newWriter so a subclass keeps its own output form.
 */
package json.codec;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.hash.ContentHash;
import collect.immutable.KeyedList;
import data.node.Container;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.ValueWriter;
import lombok.SneakyThrows;
import org.joda.time.DateTime;
import valuetypes.BooleanType;
import valuetypes.DescriptorType;
import valuetypes.EnumOrListType;
import valuetypes.MapOrCollectionType;
import valuetypes.PrimitiveType;

/**
 * TODO: factor out the embedTypes option, maybe use a decorator that
 * intercepts type writes 
 * 
 * 
 *
 */
class JsonWriter implements StreamWriter, ValueWriter {
		
	/**
	 * Built from a factory, this writer has no generator and embedTypes is false. Only
	 * the two createWriter methods work on it.
	 */
	public JsonWriter(JsonFactory factory, TypeIdResolver resolver) {
		this.factory = factory;
		this.typeResolver = resolver;
		this.generator = null;
		this.embedTypes = false;
	}
	
	protected JsonWriter(JsonGenerator generator, TypeIdResolver resolver, boolean embedTypes) {
		this.typeResolver = resolver;
		this.generator = generator;
		this.embedTypes = embedTypes;
		this.factory = null;
	}
	
	@SneakyThrows
	private void writeFieldName(String fieldName) {
		// A null name writes the bare value with no key, which is the form an array element takes.
		if (fieldName != null) {
			generator.writeFieldName(fieldName);
		}
	}
	
	@Override
	public void close() throws IOException {
		generator.close();
	}
	
	@Override
	@SneakyThrows
	public void flush() {
		generator.flush();
	}
	

	@Override
	@SneakyThrows
	public void writeString(PrimitiveType type, String value) {
		writeFieldName(type.getName());
		if (value == null) {
			generator.writeNull();
		}
		else {
			generator.writeString(value);
		}
	}
	
	@Override
	@SneakyThrows
	public void writeInteger(PrimitiveType type, Integer value) {
		writeFieldName(type.getName());
		if (value == null) {
			generator.writeNull();
		}
		else {
			generator.writeNumber(value);
		}
	}
	
	@Override
	@SneakyThrows
	public void writeLong(PrimitiveType type, Long value) {
		writeFieldName(type.getName());
		if (value == null) {
			generator.writeNull();
		}
		else {
			generator.writeNumber(value);
		}
	}
	
	@Override
	@SneakyThrows
	public void writeShort(PrimitiveType type, Short value) {
		writeFieldName(type.getName());
		if (value == null) {
			generator.writeNull();
		}
		else {
			generator.writeNumber(value);
		}
	}
	
	@Override
	@SneakyThrows
	public void writeBoolean(BooleanType type, Boolean value) {
		writeFieldName(type.getName());
		if (value == null) {
			generator.writeNull();
		}
		else {
			generator.writeBoolean(value);
		}
	}
	
	@Override
	@SneakyThrows
	public void writeDateTime(PrimitiveType type, DateTime value) {
		writeFieldName(type.getName());
    if (value == null) {
      generator.writeNull();
    } else {
      writeTimestamp(value);
    }
	}
	
	// perhaps it is better to write "00:02:37.123 2011/03/20" format using ISO Joda Formatter
	@SneakyThrows
	protected void writeTimestamp(DateTime datetime) {
		// Writes milliseconds since the epoch; JsonArrayWriter overrides this to write seconds,
		// and each reader must use the unit its writer used.
		generator.writeNumber(datetime.getMillis());
	}
	
	@Override
	@SneakyThrows
	public <E extends Enum<E>> void writeEnum(EnumOrListType type, E value) {
		writeFieldName(type.getName());
		if (value == null) {
			generator.writeNull();
		}
		else {
			// Uses toString rather than name(), so an enum that overrides toString is written as
			// that text.
			generator.writeString(value.toString());
		}
	}
	
	
	@Override
	@SneakyThrows
	public <E> void writeList(EnumOrListType type, List<E> value) {
	  writeFieldName(type.getName());
    if (value == null) {
      generator.writeNull();
    } else {
      generator.writeStartArray();
      for (E e: value) {
        // Each element goes through the item codec, which calls back into this writer's methods.
        type.getItemCodec().write(e, this);
      }
      generator.writeEndArray();
    }
	}
	
	
	@Override
	@SneakyThrows
	public <V> void writeMap(MapOrCollectionType type, Map<String, V> map) {
		writeFieldName(type.getName());
		if (map == null) {
			generator.writeNull();
		}
		else {
			generator.writeStartObject();
			FieldCodec<V> itemCodec = type.getValueCodec();
			// Entries are written in the map's own iteration order, so output order depends on the
			// map implementation.
			Iterator<Map.Entry<String, V>> it = map.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, V> entry = it.next();
				generator.writeFieldName(entry.getKey());
				itemCodec.write(entry.getValue(), this);
			}
			generator.writeEndObject();
		}
	}

  @Override
  @SneakyThrows
  public <V extends Container & Node> void writeNodes(MapOrCollectionType type, KeyedList<V> nodes) {
    writeFieldName(type.getName());
    if (nodes == null) {
      generator.writeNull();
    } else {
      generator.writeStartArray();
      for (V node : nodes) {
        try {
          // Each node is either embedded or written as a hash, depending on embedTypes;
          // IOException passes through as is and other checked exceptions are wrapped in
          // RuntimeException.
          writeNode(type.getDescriptorType(), node);
        } catch (Exception e) {
          if (e instanceof IOException) throw (IOException) e;
          throw new RuntimeException(e);
        }
      }
      generator.writeEndArray();
    }
  }
	
	@Override
	@SneakyThrows
	public void writeHash(ContentHash typeId) {
		// Writes only the hash's toString text as a string value; no field name is written here.
		generator.writeString(typeId.toString());
	}

	@Override
	@SneakyThrows
	public void writeNode(Node node) {
		NodeDescriptor descriptor = node.getDescriptor();
			generator.writeStartObject();
			// "_type" must come before every node field, because JsonReader.readNode looks
			// for it only as the first field.
			writeFieldName(TYPE_FIELD_NAME);
			generator.writeString(descriptor.getName()); // typeId
			try {
			  // The descriptor writes the resolved node's fields by calling back into this writer;
			  // IOException is rethrown unchanged and any other exception is wrapped in
			  // RuntimeException.
			  descriptor.write(node.resolve(), this);
			} catch (IOException e) {
			  throw e;
			} catch (Exception e) {
			  throw new RuntimeException(e);
			}
			generator.writeEndObject();
	}
	
	@Override
	@SneakyThrows
	public <E extends Node> void writeNode(DescriptorType<E> type, E node) {
		writeFieldName(type.getName());
    if (node == null) {
      generator.writeNull();
    } else {
      // With embedTypes set, a reader gets the whole node inline; without it, the reader gets only
      // the hash from typeResolver and must resolve the node some other way.
      if (embedTypes) {
        writeNode(node);
      } else {
        writeHash(node.hashFor(typeResolver));
      }
    }
	}
	
	@Override
	public StreamWriter createWriter(OutputStream stream) throws UnsupportedEncodingException {
		// The new writer takes this writer's embedTypes, which is always false on a factory-built
		// writer.
		return createWriter(stream, embedTypes);
	}
	
	@Override
	@SneakyThrows
	public StreamWriter createWriter(OutputStream stream, boolean embedTypes) throws UnsupportedEncodingException {
		// Needs the factory, so it only works on a writer built from a JsonFactory; writers built
		// from a generator have none.
		return newWriter(factory.createGenerator(stream), typeResolver, embedTypes);
	}
	
	@Override
	@SneakyThrows
	public void begin() {
		// begin and end wrap a sequence of values in one top-level JSON array and must be called
		// as a pair.
		generator.writeStartArray();
	}

	@Override
	@SneakyThrows
	public void end() {
		generator.writeEndArray();
	}


	protected StreamWriter newWriter(JsonGenerator generator, TypeIdResolver typeResolver, boolean embedTypes) {
		return new JsonWriter(generator,  typeResolver, embedTypes);
	}
	
  protected final JsonGenerator generator;
	private final JsonFactory factory;
	private final TypeIdResolver typeResolver;
	private final boolean embedTypes;
	
	public static final String TYPE_FIELD_NAME = "_type";

}
