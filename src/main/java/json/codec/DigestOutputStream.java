/*
 * An OutputStream that stores nothing and feeds every written byte into a MessageDigest; create
 * uses SHA-256, and getDigestBytes ends the hash and returns its first 16 bytes.
 */
package json.codec;

import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class DigestOutputStream extends OutputStream {
	private final MessageDigest digest;

	// keeps only the first 16 bytes of the digest
	public byte[] getDigestBytes() {
		byte[] result = new byte[16];
		// digest() finishes the hash and resets the MessageDigest, so later writes start a new
		// hash.
		System.arraycopy(digest.digest(),0, result,0,16);
		return result;
	}

	public DigestOutputStream(MessageDigest d) {
		digest = d;
	}

	public static DigestOutputStream create() {
		try {
			return new DigestOutputStream(MessageDigest.getInstance("SHA-256"));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void write(int oneByte) {
		digest.update((byte) oneByte);
	}

	@Override
	public void write(byte[] bytes) {
		digest.update(bytes);
	}

	@Override
	public void write(byte[] bytes, int offset, int length) {
		digest.update(bytes, offset, length);
	}
}
