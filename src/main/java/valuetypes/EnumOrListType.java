/*
 * Codec whose kind picks the form: ENUM (0) treats type as an enum class, written with writeEnum
 * and read back by name; any other kind treats type as the item FieldCodec of a list.
 */
package valuetypes;

import data.node.FieldCodec;
import data.node.ValueWriter;

import dispatch.Repository;

import json.codec.DataReader;
import json.codec.StreamParseException;

import com.google.common.collect.ImmutableList;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.List;

public abstract class EnumOrListType extends ValueType {
  private final Object type;
  public final int kind;

  @Override
  public void write(Object v, ValueWriter writer) {
    switch (kind) {
      case ENUM:
        writer.writeEnum(this, ((Enum) v));
        break;
      default:
        writer.writeList(this, ((List) v));
    }
  }

  @Override
  public Object readValue(DataReader r, Repository repository) throws StreamParseException, JsonParseException {
    switch (kind) {
      case ENUM:
        String enumStr = r.readString();
        // Enum.valueOf throws IllegalArgumentException when no constant has this name.
        return Enum.valueOf((Class) type, enumStr);
      default:
        // Items are read until isArrayEnd into a Guava ImmutableList, whose builder rejects null,
        // so a null item fails the read.
        ImmutableList.Builder b = new ImmutableList.Builder();
        while (!r.isArrayEnd()) {
          b.add(((FieldCodec) type).read(r,repository));
        }
        return b.build();
    }
  }

  public static final int ENUM = 0;

  public EnumOrListType(Object type, String name, int kind) {
    super(name);
    this.kind = kind;
    this.type = type;
  }

  public FieldCodec getItemCodec() {
    return (FieldCodec) type;
  }
}
