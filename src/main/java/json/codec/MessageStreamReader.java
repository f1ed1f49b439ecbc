/*
 * Reads nodes back from a stream through a fresh DataReader made by createReader: readAll expects
 * a top-level array and collects each node until its end, and readValue reads one node with a
 * given hash. Both close the reader even when reading fails.
 */
package json.codec;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.hash.ContentHash;

import data.node.Node;

import dispatch.Repository;

public class MessageStreamReader {
	private final DataReader reader;

	public MessageStreamReader(DataReader reader) {
		this.reader = reader;
	}

	public List<Node> readAll(InputStream in, Repository repository) throws IOException {

		DataReader r = reader.createReader(in);
		try {
			r.advance();
			if (!r.isStartArray()) {
				throw new StreamParseException("expected at start array");
			}

			List<Node> changes = new ArrayList<Node>();

			// readNode has to leave the reader past each node, or this loop never reaches the
			// array end.
			while (!r.isArrayEnd()) {
				changes.add(r.readNode(null, repository));
			}

			return changes;
		} finally {
			r.close();
		}
	}

	public Node readValue(ContentHash sha256, InputStream in, Repository repository) throws IOException {
		DataReader r = reader.createReader(in);

		try {

			r.advance();
			Node node = r.readNode(sha256, repository);
			return node;

		} finally {
			r.close();
		}
	}
}
