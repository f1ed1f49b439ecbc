/*
 * Writes nodes to a stream through a fresh StreamWriter made from the held writer and closed in
 * every case: writeValue writes one node, writeAll writes hashes between begin and end, and
 * writeList writes a node list whose change type picks plain output or deduplication through
 * ChangeTracker.
 */
package json.codec;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;
import java.util.List;

import app.hash.ContentHash;

import data.node.Node;

class MessageStreamWriter implements ValueWriter {
	private final StreamWriter writer;


	private TypeIdResolver typeIds;


	public MessageStreamWriter(StreamWriter w, TypeIdResolver typeIds) {
		this.writer = w;
		this.typeIds = typeIds;

	}

	@Override
	public void writeValue(Node msg, OutputStream out, boolean writeHeader) throws IOException {
		StreamWriter w = writer.createWriter(out, writeHeader);
		try {
			w.writeNode(msg);
		} finally {
			w.close();
		}
	}

	public void writeAll(Collection<ContentHash> hashes, OutputStream out) throws IOException {
		StreamWriter w = writer.createWriter(out);
		try {
			w.begin();
			for (ContentHash sha : hashes) {
				w.writeHash(sha);
			}
			w.end();
		} finally {
			w.close();
		}
	}


	public void writeList(List nodes, OutputStream out, int changeType) {
		try {


			// Only change type 1 asks for a header.
			StreamWriter w = writer.createWriter(out, changeType == 1);
			try {
				w.begin();
				// a change type of 0 has no entry in the table
				if (changeType == 0) {
					// throw null raises a NullPointerException, which the outer catch rethrows
					// unchanged after the finally closes w.
					throw null;
				}
				// Change type n reads slot n - 1; a slot the static block left at 0 lands in the
				// default branch and throws IllegalStateException.
				int kind = ChangeTypeTable.kindIndex[changeType-1];
				switch (kind) {
					case 1:
					case 2:
						for (Node n : (List<Node>) nodes) {
							w.writeNode(n);
						}
						break;
					case 3:
						// One tracker serves the whole list, so a hash written for an earlier node
						// is skipped for later ones too.
						ChangeTracker t = new ChangeTracker(w, typeIds);
						for (Node n : (List<Node>) nodes) {
							t.visitNode(n);
						}
						break;
					default:
						throw new IllegalStateException();
				}
				w.end();
			} finally {
				w.close();
			}
		} catch (Throwable failure) {
			throw sneakyThrow(failure);
		}
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
