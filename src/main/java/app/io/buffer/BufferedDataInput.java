/*
 * Reads primitives, strings and lines from the wrapped stream, decoding multi-byte numbers
 * little-endian: shorts and chars come from two single-byte reads, and ints, longs, floats and
 * doubles come from a shared eight-byte scratch array. readString decodes UTF-8 through buffers
 * borrowed from the calling thread's BufferPool, while readLine keeps its own char buffer across
 * calls. Read failures keep their original type even where only EOFException is declared.
 */
package app.io.buffer;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;

/**
 * A {@link DataInput} over a filtered stream that, unlike {@link DataInputStream}, reads multi-byte values in little-endian order.
 */
public class BufferedDataInput extends FilterInputStream implements DataInput {
  /**
   * Both of readString's borrowed buffers use this slot. PooledInputStream takes BUFFER1, so a
   * pooled stream under this one on the same thread keeps its own buffer.
   */
  protected static final BufferSlot defaultSlot = BufferSlot.BUFFER0;
  protected CharBuffer charBuffer;
  protected byte[] scratch;
  /**
   * Absolute gets at index 0 decode the scratch array little-endian without moving the buffer
   * position, so each fixed-width read can reuse the same eight bytes.
   */
  protected ByteBuffer scratchBuffer = ByteBuffer.wrap(scratch = new byte[8]).order(ByteOrder.LITTLE_ENDIAN);

  /**
   * Reads a UTF-8 string from the stream. This differs from {@link #readUTF()} in that the length is not read from the stream.
   * @param length The length to read in bytes; a negative length will read until a null byte is found.
   * @throws EOFException if the end of the stream is reached prematurely
   * @throws CharacterCodingException if the string contains invalid UTF-8 encodings
   */
  public String readString(int length) throws EOFException, CharacterCodingException {
    var pool = BufferPool.getInstance();
    // The pool raises any requested size to GLOBAL_MIN_SIZE (64 KiB), so both buffers are at least
    // that large.
    var pooledBuffer = pool.acquireByteBuffer(defaultSlot, 8192);
    var bytes = pooledBuffer.array();
    var charSet = Charset.forName("UTF-8");
    var decoder = charSet.newDecoder();
    // A positive length scales by the decoder's average chars per byte, e.g. at 1.0 and length 100
    // it asks for 101. Null-terminated reads ask for 1024.
    var charBufferInitialCapacity = length > 0 ? (int)(decoder.averageCharsPerByte() * length) + 1 : 1024;
    var charBuffer = pool.acquireCharBuffer(defaultSlot, charBufferInitialCapacity);

    try {
      var atEnd = false;
      // The loop also runs while undecoded bytes sit at the front after compact, so a character
      // split across two reads is finished on the next pass.
      for(int remaining = length; remaining != 0 || pooledBuffer.position() > 0; ) {
        if(remaining < 0) {
          // In null-terminated mode, bytes are copied until the buffer fills or a zero byte ends
          // the string; the zero is consumed but not stored.
          while(pooledBuffer.remaining() > 0) {
            var b2 = readByte();
            if(b2 == 0) {
              remaining = 0;
              break;
            }
            pooledBuffer.put(b2);
          }

          pooledBuffer.flip();
        } else if(remaining > 0) {
          int n = Math.min(remaining, pooledBuffer.remaining());
          readFully(bytes, pooledBuffer.position(), n);
          remaining -= n;
          // Rewinding to 0 rather than to the old position includes the bytes kept by the last
          // compact in this decode.
          pooledBuffer.limit(pooledBuffer.position() + n).rewind();
        } else {
          pooledBuffer.flip();
        }

        atEnd = remaining == 0;
        var result = decoder.decode(pooledBuffer, charBuffer, atEnd);
        if(result.isUnderflow()) {
          pooledBuffer.compact();
        } else if(result.isOverflow()) {
          pooledBuffer.compact();
          // The slot was emptied when this buffer was acquired, so the pool allocates a fresh
          // buffer 1024 chars larger and the decoded text is copied into it.
          var biggerCharBuffer = pool.acquireCharBuffer(defaultSlot, charBuffer.capacity() + 1024);
          charBuffer.flip();
          biggerCharBuffer.put(charBuffer);
          charBuffer = biggerCharBuffer;
        } else if(result.isError()) {
          result.throwException();
        }
      }
    } finally {
      // Both buffers return to the slot even when decoding throws, so the next call on this thread
      // can reuse them.
      pool.releaseCharBuffer(defaultSlot, charBuffer);
      pool.releaseByteBuffer(defaultSlot, pooledBuffer);
    }

    charBuffer.flip();
    return charBuffer.toString();
  }

  public BufferedDataInput(InputStream in) {
    super(in);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean readBoolean() throws EOFException {
    return readByte() != 0;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public byte readByte() throws EOFException {
    return (byte)readUnsignedByte();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public char readChar() throws EOFException {
    return (char)readUnsignedShort();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public double readDouble() throws EOFException {
    readFully(scratch, 0, 8);
    return scratchBuffer.getDouble(0);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public float readFloat() throws EOFException {
    readFully(scratch, 0, 4);
    return scratchBuffer.getFloat(0);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void readFully(byte[] b) throws EOFException {
    readFully(b, 0, b.length);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void readFully(byte[] b, int off, int len) throws EOFException {
    try {
      while(len > 0) {
        int n = read(b, off, len);

        if(n < 0) {
          throw new EOFException();
        }

        len -= n;
        off += n;
      }
    } catch(Throwable e) {
      // Any failure, including an IOException from read, passes through rethrowUnchecked with its
      // original type.
      throw rethrowUnchecked(e);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int readInt() throws EOFException {
    readFully(scratch, 0, 4);
    return scratchBuffer.getInt(0);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String readLine() throws IOException {
    int c, len = 0;

    if(charBuffer != null) {
      charBuffer.rewind();
      charBuffer.limit(charBuffer.capacity());
      len = charBuffer.capacity();
    }

    for(;;) {
      c = read();

      if(c < 0) {
        break;
      }

      if(c == '\n') {
        break;
      }

      // A carriage return ends the line. A following byte other than a newline is pushed back for
      // the next read, and the source is wrapped in a PushbackInputStream the first time this
      // happens.
      if(c == '\r') {
        int next = read();

        if((next != -1) && (next != '\n')) {
          if(!(this.in instanceof PushbackInputStream)) {
            this.in = new PushbackInputStream(this.in);
          }

          ((PushbackInputStream)this.in).unread(next);
        }

        break;
      }

      // The buffer grows by 128 chars whenever it is full or absent. For example, a 130-char first
      // line grows it to 128 and then to 256.
      if((charBuffer == null) || (charBuffer.remaining() == 0)) {
        len += 128;
        var newCharBuffer = CharBuffer.allocate(len);

        if(charBuffer != null) {
          charBuffer.flip();
          newCharBuffer.put(charBuffer);
        }

        charBuffer = newCharBuffer;
      }

      charBuffer.put((char)c);
    }

    // Null is returned only at end of stream with nothing buffered; a partial last line is still
    // returned.
    if(c < 0) {
      if((charBuffer == null) || (charBuffer.position() == 0)) {
        return null;
      }
    }

    // an empty line before any character was buffered
    if(charBuffer == null) {
      return "";
    }

    return String.valueOf(charBuffer.array(), 0, charBuffer.position());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public long readLong() throws EOFException {
    readFully(scratch, 0, 8);
    return scratchBuffer.getLong(0);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public short readShort() throws EOFException {
    return (short)readUnsignedShort();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String readUTF() throws IOException {
    return DataInputStream.readUTF(this);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int readUnsignedByte() throws EOFException {
    try {
      int b = read();

      if(b < 0) {
        throw new EOFException();
      }

      return b;
    } catch(Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int readUnsignedShort() throws EOFException {
    // Operands are evaluated left to right, so the first byte is the low one: 0x34 then 0x12 gives
    // 0x1234.
    return readUnsignedByte() + (readUnsignedByte() << 8);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int skipBytes(int n) throws IOException {
    int done = 0;

    while(n > 0) {
      long delta = skip(n);

      if(delta <= 0) {
        break;
      }

      done += delta;
      n -= delta;
    }

    return done;
  }

  /**
   * T is inferred as RuntimeException at each call, so the unchecked cast lets any throwable
   * escape unchanged. The return type only lets callers write throw.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
    throw (T)throwable; // rely on vacuous cast
  }
}
