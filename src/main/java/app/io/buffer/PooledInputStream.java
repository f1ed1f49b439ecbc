/*
 * Serves reads from a byte array borrowed from the thread's BufferPool in slot BUFFER1, refilling
 * from the source only when pos reaches limit. A mark pins the bytes from markPos onward so that
 * fill keeps them. Close returns the array to the pool and then closes the source.
 */
package app.io.buffer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * An input stream buffered through a pooled byte buffer.
 */
public class PooledInputStream extends  InputStream {
  protected static final BufferSlot defaultSlot = BufferSlot.BUFFER1;
  protected int pos;
  protected int limit;
  protected int markPos = -1;
  protected final InputStream source;
  protected final BufferPool pool;
  protected final ByteBuffer pooledBuffer;
  protected final byte[] bytes;

  public PooledInputStream(InputStream source) {
    this.source = source;
    pool = BufferPool.getInstance();
    pooledBuffer = pool.acquireByteBuffer(defaultSlot, 8192);
    bytes = pooledBuffer.array();
  }

  /**
   * Runs once pos has reached limit. With no mark, filling restarts at 0. With a mark and a full
   * array, the marked bytes slide to the front, e.g. markPos 60000 and pos 65536 keep 5536 bytes.
   * A mark already at 0 is dropped.
   */
  protected void fill() throws IOException {
    if(markPos >= 0) {
      if(pos >= bytes.length) {
        if(markPos > 0) {
          int newPos = pos - markPos;
          System.arraycopy(bytes, markPos, bytes, 0, newPos);
          pos = newPos;
          markPos = 0;
        } else {
          markPos = -1;
          pos = 0;
        }
      }
    } else {
      pos = 0;
    }

    limit = pos;
    int n = source.read(bytes, limit, bytes.length - limit);

    if(n > 0) {
      limit += n;
    }
  }

  @Override
  public void close() throws IOException {
    pool.releaseByteBuffer(defaultSlot, pooledBuffer);
    source.close();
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
  public int read() throws IOException {
    if(pos >= limit) {
      fill();

      if(pos >= limit) {
        return -1;
      }
    }

    return bytes[pos++] & 0xFF;
  }

  @Override
  public int read(byte[] dest, int dPos, int lDest) throws IOException {
    if(lDest == 0) {
      return 0;
    }

    int copiedSum = 0;

    while(lDest > 0) {
      int nAvailable = limit - pos;
      int copied;

      if(nAvailable <= 0) {
        fill();

        nAvailable = limit - pos;
        if(nAvailable <= 0) {
          return copiedSum == 0 ? -1 : copiedSum;
        }
      }

      copied = nAvailable >= lDest ? lDest : nAvailable;
      System.arraycopy(bytes, pos, dest, dPos, copied);
      dPos += copied;
      pos += copied;
      lDest -= copied;
      copiedSum += copied;
    }

    return copiedSum;
  }

  @Override
  public void reset() throws IOException {
    if(markPos < 0) {
      throw new IOException("Invalid mark");
    }

    pos = markPos;
  }

  @Override
  public long skip(long n) throws IOException {
    if(n <= 0) {
      return 0;
    }

    long lDiff = limit - pos;

    if(lDiff <= 0) {
      // With nothing buffered, the skip goes straight to the source. Otherwise it only moves pos,
      // never past the buffered bytes.
      return source.skip(n);
    }

    if(lDiff < n) {
      n = lDiff;
    }

    pos += (int)n;

    return n;
  }
}
