package json.codec;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.io.InputStream;

import org.joda.time.DateTime;

import app.hash.ContentHash;

import data.node.Node;

import dispatch.Repository;

/**
 * Pull-style reader: callers test isNull, isArrayEnd or isMapEnd before reading the next value.
 */
public interface DataReader {
	/**
	 * Callers pass null as typeId when no particular hash is expected.
	 */
	Node readNode(ContentHash typeId, Repository repository) throws StreamParseException, JsonParseException;

	DataReader createReader(InputStream in) throws IOException;

	long readLong();

	void advance();

	/**
	 * Passes over the object or array that the reader is on, so that an unknown field's value is not read as
	 * fields; on any other token it does nothing.
	 */
	void skipChildren();

	String readString();

	int readInt();

	short readShort() throws JsonParseException;

	boolean isMapEnd();

	boolean readBoolean() throws JsonParseException;

	void close();

	ContentHash readHash();

	DateTime readDateTime();

	boolean isArrayEnd();

	String readFieldName();

	boolean isStartArray();

	boolean isNull();

	boolean isInlineNode();
}
