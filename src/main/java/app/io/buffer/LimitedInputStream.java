package app.io.buffer;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Restricts the number of bytes that can be read from an input stream
 * by allowing a fixed number of bytes to be read from an input stream
 * before read() returns -1.
 */
public class LimitedInputStream extends FilterInputStream {
    
    protected final int limit;
    protected int count;
    protected int markPosition;
    protected boolean eof;
    
    public LimitedInputStream(InputStream in, int maxbytes) {
        super(in);
        this.count = 0;
        this.eof = false;
        this.limit = maxbytes;
    }

    /* (non-Javadoc)
     * @see java.io.FilterInputStream#available()
     */
    @Override
    public int available() throws IOException {
        // Never reports more than the bytes still allowed.
        return Math.min(super.available(), limit - count);
    }

    /* (non-Javadoc)
     * @see java.io.FilterInputStream#mark(int)
     */
    @Override
    public void mark(int readlimit) {
        // Recording count lets reset rewind the allowance with the stream.
        markPosition = count;
        super.mark(readlimit);
    }

    /* (non-Javadoc)
     * @see java.io.FilterInputStream#read()
     */
    public synchronized int read() throws IOException {
        // eof stays set once the wrapped stream ends, so it is not read again.
        if (eof || count >= limit) return -1;
        int result = super.read();
        if (result == -1) eof = true;
        else count++;
        return result;
    }

    /* (non-Javadoc)
     * @see java.io.FilterInputStream#read(byte[])
     */
    @Override
    public int read(byte[] buffer) throws IOException {
        // Goes through the three-argument read so limit and count are handled in one place.
        return read(buffer, 0, buffer.length);
    }

    /* (non-Javadoc)
     * @see java.io.FilterInputStream#read(byte[], int, int)
     */
    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (eof || count >= limit) return -1;
        // With limit 10 and count 8, a 5-byte request asks for at most 2 bytes.
        int result = super.read(buffer, offset, Math.min(length, limit - count));
        if (result == -1) eof = true;
        else count += result;
        return result;
    }

    /* (non-Javadoc)
     * @see java.io.FilterInputStream#reset()
     */
    @Override
    public void reset() throws IOException {
        if (markSupported()) {
            // Bytes read since the mark are allowed again.
            count = markPosition;
        }
        super.reset();
    }

    /* (non-Javadoc)
     * @see java.io.FilterInputStream#skip(long)
     */
    @Override
    public long skip(long n) throws IOException {
        // At the limit this skips nothing.
        long result = super.skip(Math.min(n, limit - count));
        count += result;
        return result;
    }
}
