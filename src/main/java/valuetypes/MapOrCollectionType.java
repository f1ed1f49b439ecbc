/*
 * Codec whose kind picks the form: MAP (0) treats type as the FieldCodec for a string-keyed map's
 * values, and any other kind treats type as a DescriptorType for a keyed list of nodes. Both forms
 * are written through the matching ValueWriter method and read until the reader signals the end.
 */
package valuetypes;

import data.node.Container;
import data.node.FieldCodec;
import data.node.ValueWriter;

import dispatch.Repository;

import json.codec.DataReader;
import json.codec.StreamParseException;

import com.google.common.collect.ImmutableMap;

import collect.immutable.ImmutableListBuilder;
import collect.immutable.KeyedList;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.Map;

public abstract class MapOrCollectionType extends ValueType {
  public final int kind;
  private final Object type;

  @Override
  public void write(Object v, ValueWriter writer) {
    switch (kind) {
      case MAP:
        writer.writeMap(this, ((Map) v));
        break;
      default:
        writer.writeNodes(this, ((KeyedList) v));
        break;
    }
  }

  @Override
  public Object readValue(DataReader r, Repository repository) throws StreamParseException, JsonParseException {
    switch (kind) {
      // Listed first, but default still runs only when kind is not MAP.
      default:
        ImmutableListBuilder b = new ImmutableListBuilder();
        while (!r.isArrayEnd()) {
          b.add((Container) ((DescriptorType) type).read(r,repository));
        }
        return b.build();
      case MAP:
        ImmutableMap.Builder mb = new ImmutableMap.Builder();
        while (!r.isMapEnd()) {
          String key = r.readString();
          // Advances past the key before the value codec reads.
          r.advance();
          Object value = ((FieldCodec) type).read(r,repository);
          // ImmutableMap.Builder.build throws IllegalArgumentException if a key repeats, and put
          // rejects null values.
          mb.put(key, value);
        }
        return mb.build();
    }
  }

  public static final int MAP = 0;

  public MapOrCollectionType(Object type, String name, int kind) {
    super(name);
    this.kind = kind;
    this.type = type;
  }

  public FieldCodec getValueCodec() {
    return (FieldCodec) type;
  }

  public DescriptorType getDescriptorType() {
    return (DescriptorType) type;
  }
}
