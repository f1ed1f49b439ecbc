/*
 * A Writer that sends text to Log.d under a fixed tag, one log call per line. Characters are
 * buffered until a newline, flush or close.
 */
package logging2;

import android.util.Log;

import java.io.Writer;

public class LogWriter extends Writer
{
    private final String tag;
    private StringBuilder buffer;

    public LogWriter(String tag)
    {
        this.tag = tag;
        this.buffer = new StringBuilder(128);
    }

    private void flushLine()
    {
        if (buffer.length() > 0)
        {
            Log.d(tag, buffer.toString());
            buffer.delete(0, buffer.length());
        }
    }

    @Override
    public void close()
    {
        flushLine();
    }

    @Override
    public void flush()
    {
        flushLine();
    }

    @Override
    public void write(char[] cbuf, int off, int len)
    {
        for (int i = 0; i < len; ++i)
        {
            char ch = cbuf[off + i];
            // The newline itself is not logged, and empty lines are dropped: writing "ab\n\ncd"
            // logs "ab" once and keeps "cd" buffered.
            if (ch == '\n')
            {
                flushLine();
            } else
            {
                buffer.append(ch);
            }
        }
    }
}
