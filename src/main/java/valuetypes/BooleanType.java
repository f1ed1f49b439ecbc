/*
 * Codec for Boolean fields: write passes the value to writeBoolean and readValue reads one with
 * readBoolean, while ValueType.read returns null before readValue is reached.
 */
package valuetypes;

import data.node.ValueWriter;

import dispatch.Repository;

import json.codec.DataReader;

import com.fasterxml.jackson.core.JsonParseException;

public abstract class BooleanType extends ValueType {
  @Override
  public void write(Object v, ValueWriter writer) {
    writer.writeBoolean(this, (Boolean) v);
  }

  @Override
  public Object readValue(DataReader r, Repository repository) throws JsonParseException {
    return r.readBoolean();
  }



  public BooleanType(String name) {
    super(name);
  }

}
