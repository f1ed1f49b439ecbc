/*
 * Computes a node's id by writing it through a new StreamWriter into a DigestOutputStream, then
 * wrapping the 16-byte digest with the version byte.
 */
package json.codec;

import java.io.IOException;

import app.hash.ContentHash;

import data.node.Node;

class DigestSerializer  implements TypeIdResolver {
	private StreamWriter writer;

	@Override
	public ContentHash typeIdOf(Node node) {
		DigestOutputStream digest = DigestOutputStream.create();

		try {
			// writer is null until setWriter is called, so typeIdOf needs setWriter to run first.
			StreamWriter w = writer.createWriter(digest, false);

			w.writeNode(node);
			w.close();
			return new ContentHash(digest.getDigestBytes(), version);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public ContentHash createTag(String s) {
		return new ContentHash(s, version);
	}

	private byte version;

	public DigestSerializer(byte version) {
		this.version = version;
	}

	void setWriter(StreamWriter writer) {
		this.writer = writer;
	}

	@Override
	public byte version() {
		return version;
	}
}
