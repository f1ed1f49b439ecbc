package data.node;

import com.fasterxml.jackson.core.JsonParseException;
import dispatch.Repository;
import json.codec.DataReader;
import json.codec.StreamParseException;

/**
 * Interface for field accessor: read/write field, extract field from node
 */
public interface FieldCodec<T> {

	/**
	 * Extracts field from node object
	 *
	 * @param node source node object
	 *
	 * @return value
	 */
	T extract(Node node);

	/**
	 * Reads field data from reader
	 *
	 * @param reader reader with access to stream
	 *
	 * @return field data
	 * @throws JsonParseException
	 */
	T read(DataReader reader, Repository repository) throws StreamParseException, JsonParseException;

	/**
	 * Writes field data to writer
	 *
	 * @param value
	 * @param out
	 */
	void write(T value, ValueWriter out);
}
