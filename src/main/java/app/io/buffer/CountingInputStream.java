/*
 * Passes reads and skips through to the wrapped stream while keeping a running total of bytes
 * consumed, exposed through getCount. mark records the current total and reset restores it, so the
 * count follows the stream position back to the mark.
 */
package app.io.buffer;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a stream and counts the number of bytes that
 * pass across the stream.
 */
public class CountingInputStream  extends FilterInputStream {

    /**
     * An int, so a total past Integer.MAX_VALUE bytes wraps negative.
     */
    protected int count;
    protected int markedCount = -1;
    
    public CountingInputStream(InputStream in) {
        super(in);
    }

    public int getCount() {
        return count;
    }
    
    public synchronized void mark(int readlimit) {
        markedCount = count;
        super.mark(readlimit);
    }
    
    public int read() throws IOException {
        int x = super.read();
        if (x >= 0) count++;
        return x;
    }
    
    public int read(byte[] buffer) throws IOException {
        int x = super.read(buffer);
        // End of stream gives -1 and an empty read gives 0, so neither changes the count.
        if (x > 0) count += x;
        return x;
    }
    
    public int read(byte[] buffer, int offset, int count) throws IOException {
        int x = super.read(buffer, offset, count);
        // The parameter named count shadows the field, hence this.count.
        if (x > 0) this.count += x;
        return x;
    }
    
    public synchronized void reset() throws IOException {
        super.reset();
        count = markedCount;
    }
    
    public long skip(long amount) throws IOException {
        long x = super.skip(amount);
        if (x > 0) count += x;
        return x;
    }
}
