/*
 * Reads the bytes from offset up to end of the caller's array in place, so later writes to that
 * array show up in what is read. The mark starts at offset.
 */
package app.io.buffer;

import java.io.InputStream;

/**
 * An input stream over a slice of a byte array, read without copying the array.
 */
public class SubArrayInputStream extends InputStream {
  protected final byte[] data;
  protected int pos;
  protected int end;
  protected int markPos;

  public SubArrayInputStream(final byte[] data, int offset, int length) {
    this.data = data;
    this.pos = offset;
    // end is clamped to the array length, e.g. offset 10 and length 100 over a 50-byte array stop
    // at 50.
    this.end = Math.min(length + offset, data.length);
    this.markPos = offset;
  }

  @Override
  public int available() {
    return this.end - this.pos;
  }

  /**
   * Closing does nothing, so reads still work afterwards.
   */
  @Override
  public void close() {
  }

  @Override
  public void mark(int readLimit) {
    markPos = pos;
  }

  @Override
  public boolean markSupported() {
    return true;
  }

  @Override
  public int read() {
    int result = -1;

    if(this.pos < this.end) {
      result = data[this.pos++] & 0xFF;
    }

    return result;
  }

  @Override
  public int read(byte[] bytes, int offset, int length) {
    // At the end this returns -1 even for a zero-length request; otherwise the count is cut to
    // what remains.
    if(this.pos >= this.end) {
      return -1;
    }

    final int available = this.end - this.pos;
    if(length >= available) {
      length = available;
    }

    System.arraycopy(data, this.pos, bytes, offset, length);
    this.pos += length;
    return length;
  }

  @Override
  public void reset() {
    pos = markPos;
  }

  @Override
  public long skip(long n) {
    if (n <= 0) {
      return 0;
    }

    int available = this.end - this.pos;

    if (available <= 0) {
      return 0;
    }

    if (available < n) {
      n = available;
    }

    this.pos += (int)n;

    return n;
  }
}
