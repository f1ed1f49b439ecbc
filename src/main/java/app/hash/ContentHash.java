/*
 * Holds a content hash as raw bytes plus a one-byte type tag, built from either hex text or bytes.
 * Equality and hashing use only the bytes, and toString returns hex text, encoding it on first
 * call when none was supplied.
 */
package app.hash;

import com.google.common.io.BaseEncoding;

import java.util.Arrays;

public class ContentHash {

    private byte[] bytes;
    private String hexString;
    private byte type;

    public ContentHash(String hash, byte type) {
        this.hexString = hash;
        this.type = type;
        try {
            // Upper- or lower-case hex is accepted, and the given string is kept as is, so "AB01"
            // is returned by toString unchanged.
            this.bytes = BaseEncoding.base16().lowerCase().ignoreCase().decode(hash);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("hash must be a 32 length hexadecimal number", e);
        }
    }

    public ContentHash(byte[] bytes, byte type) {
        // hexString stays null here until toString encodes it.
        this.bytes = bytes;
        this.type = type;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public byte getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContentHash)) return false;

        ContentHash that = (ContentHash) o;

        // type is not compared, so equal bytes with different types count as equal.
        return Arrays.equals(bytes, that.bytes);
    }

    @Override
    public int hashCode() {
        // Only the first 8 bytes take part in the hash.
        int result = 17;
        // Needs at least 8 bytes; a shorter array throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 8; i++) {
            result = 37 * result + (int)bytes[i];
        }
        return result;
    }

    @Override
    public String toString() {
        if (hexString == null) {
            hexString = BaseEncoding.base16().lowerCase().encode(bytes);
        }
        return hexString;
    }
}
