/*
 * Serializes a node into a byte format: writeNode emits a fixed header and the descriptor name,
 * then the descriptor writes each field back through the ValueWriter methods here. Each value is
 * framed as '^' value '`', or '#' alone for null, so an Integer 42 becomes ^42` and a null Long
 * becomes #. Nested nodes are written only as their hash from typeIds, maps go out in key order,
 * and text is UTF-8 with no escaping.
 */
package json.codec;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;

import app.hash.ContentHash;

import collect.immutable.KeyedList;

import data.node.Container;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.ValueWriter;

import valuetypes.BooleanType;
import valuetypes.DescriptorType;
import valuetypes.EnumOrListType;
import valuetypes.MapOrCollectionType;
import valuetypes.PrimitiveType;

public class JsonStreamWriter implements StreamWriter, ValueWriter {
  private static final Charset charset = Charset.forName("UTF-8");
  private static final byte[] header = "PROGSHA256".getBytes(charset);

  @Override
  public StreamWriter createWriter(OutputStream out) {
    return new JsonStreamWriter(out, this.typeIds);
  }

  private final TypeIdResolver typeIds;

  /**
   * Builds a writer with no output stream, so its write methods need a stream, which createWriter
   * supplies along with the same typeIds.
   */
  public JsonStreamWriter(TypeIdResolver typeIds) {
    this.out = null;
    this.typeIds = typeIds;
  }

  /**
   * Empty, as is end: this format puts no bytes around a sequence of nodes.
   */
  @Override
  public void begin() {
  }

  private JsonStreamWriter(OutputStream out, TypeIdResolver typeIds) {
    this.out = out;
    this.typeIds = typeIds;
  }

  private void writeEnd() {
    try {
      out.write('`');
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
  }

  private void writeNull() {
    try {
      out.write('#');
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
  }

  private void writeStart() {
    try {
      out.write('^');
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Writes raw UTF-8 bytes with no markers; used for the descriptor name, map keys, hashes and the
   * text inside framed values.
   */
  private void writeString(String string) {
    try {
      out.write(string.getBytes(charset));
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public void writeHash(ContentHash typeId) {
    // The hash's text goes out unframed, with nothing before or after it.
    writeString(typeId.toString());
  }

  @Override
  public void writeString(PrimitiveType type, String string) {
    try {
      if (string == null) {
        writeNull();
      } else {
        writeStart();
        out.write(string.getBytes(charset));
        writeEnd();
      }
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public void writeInteger(PrimitiveType type, Integer integer) {
    if (integer == null) {
      writeNull();
    } else {
      writeStart();
      writeString(integer.toString());
      writeEnd();
    }
  }

  @Override
  public void writeShort(PrimitiveType type, Short value) {
    if (value == null) {
      writeNull();
    } else {
      writeStart();
      writeString(value.toString());
      writeEnd();
    }
  }

  @Override
  public void writeBoolean(BooleanType type, Boolean value) {
    try {
      if (value == null) {
        writeNull();
      } else {
        writeStart();
        out.write(value ? 'T' : 'F');
        writeEnd();
      }
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public <L extends Container & Node> void writeNodes(MapOrCollectionType type, KeyedList<L> nodes) {
    if (nodes == null) {
      writeNull();
    } else {
      writeStart();
      DescriptorType itemType = type.getDescriptorType();
      for (L node : nodes) {
        writeNode(itemType, node);
      }
      writeEnd();
    }
  }

  @Override
  public <E> void writeList(EnumOrListType type, List<E> list) {
    if (list == null) {
      writeNull();
    } else {
      writeStart();
      FieldCodec itemCodec = type.getItemCodec();
      for (E item : list) {
        itemCodec.write(item, this);
      }
      writeEnd();
    }
  }

  @Override
  public void writeDateTime(PrimitiveType type, DateTime dateTime) {
    if (dateTime == null) {
      writeNull();
    } else {
      writeStart();
      // Milliseconds are cut to whole seconds by integer division, so 1,500 ms is written as ^1`.
      writeString(Long.toString((dateTime.getMillis()) / 1000));
      writeEnd();
    }
  }

  @Override
  public void writeLong(PrimitiveType type, Long value) {
    if (value == null) {
      writeNull();
    } else {
      writeStart();
      writeString(Long.toString(value));
      writeEnd();
    }
  }

  @Override
  public void end() {

  }

  @Override
  public void close() throws IOException {
    out.close();
  }

  @Override
  public void writeNode(Node msg) {
    try {
      // Header, then the descriptor name unframed, then the fields in whatever order
      // descriptor.write calls back.
      out.write(header);

      NodeDescriptor descriptor = msg.getDescriptor();
      writeString(descriptor.getName());
      try {
        descriptor.write(msg, this);
      } catch (IOException e) {
        throw e;
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    } catch (Throwable failure) {
      throw sneakyThrow(failure);
    }
  }

  @Override
  public <E extends Enum<E>> void writeEnum(EnumOrListType type, E enumObj) {
    if (enumObj == null) {
      writeNull();
    } else {
      writeStart();
      writeString(enumObj.toString());
      writeEnd();
    }
  }

  private final OutputStream out;

  @Override
  public void flush() throws IOException {
    out.flush();
  }

  @Override
  public <V> void writeMap(MapOrCollectionType type, Map<String, V> object) {
    if (object == null) {
      writeNull();
    } else {
      writeStart();
      Map<String, V> map;
      // A TreeMap sorts the keys, so the same entries give the same bytes whatever the input map's
      // order; with one entry or none the order is already fixed.
      if (object.size() > 1) {
        map = new TreeMap<>(object);
      } else {
        map = object;
      }
      FieldCodec valueCodec = type.getValueCodec();
      for (Map.Entry<String, V> v : map.entrySet()) {
        // The key is written unframed right before its framed value, so key "a" with an INT value
        // 1 gives a^1`.
        writeString(v.getKey());
        valueCodec.write(v.getValue(), this);
      }
      writeEnd();
    }
  }

  @Override
  public StreamWriter createWriter(OutputStream out, boolean writeHeader) {
    return new JsonStreamWriter(out, this.typeIds);
  }

  @Override
  public <V extends Node> void writeNode(DescriptorType<V> type, V object) {
    if (object == null) {
      writeNull();
    } else {
      writeStart();
      // Only the child's hash is written, not its fields; DescriptorType.readValue resolves such a
      // hash through the Repository.
      String tid = object.hashFor(typeIds).toString();
      writeString(tid);
      writeEnd();
    }
  }

  // rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call, so the cast goes unchecked and the original
    // throwable is thrown unchanged; the return type lets callers write throw sneakyThrow(e).
    throw (T) thrown;
  }
}
