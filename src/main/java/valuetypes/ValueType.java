/*
 * Base for field codecs: the final read returns null when the reader is on a null value and
 * otherwise defers to the subclass's readValue, so null is handled once here for every subclass.
 * The name may be null.
 */
package valuetypes;

import data.node.FieldCodec;

import dispatch.Repository;

import json.codec.DataReader;
import json.codec.StreamParseException;

import com.fasterxml.jackson.core.JsonParseException;

public abstract class ValueType<T> implements FieldCodec<T> {
	private final String name;

	protected ValueType(String name) {
		this.name = name;
	}

	@Override
	public final T read(DataReader reader, Repository repository) throws StreamParseException, JsonParseException {
		if (!reader.isNull()) {
			return readValue(reader,repository);
		}
		return null;
	}

	protected abstract T readValue(DataReader r, Repository repository) throws StreamParseException, JsonParseException;


	public String getName() {
		return name;
	}
}
