/*
 * Contract for node serializers: createWriter binds a new writer to a stream, begin and end
 * bracket a run of writeNode or writeHash calls, and close releases the stream.
 */
package json.codec;

import java.io.Closeable;
import java.io.Flushable;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import app.hash.ContentHash;

import data.node.Node;

public interface StreamWriter extends Closeable, Flushable {
	void writeNode(Node node);

	void begin();

	void writeHash(ContentHash typeId);

	void end();

	StreamWriter createWriter(OutputStream out) throws UnsupportedEncodingException;

	StreamWriter createWriter(OutputStream out, boolean writeHeader) throws UnsupportedEncodingException;
}
