/*
 * Splits written characters into lines, holding the current line in a buffer that a newline, flush
 * or close empties. The tag passed to the constructor is not kept.
 */
package app.io;

import java.io.Writer;

@Deprecated
public class LineWriter extends Writer {
    public StringBuilder buffer = new StringBuilder(128);

    public LineWriter(String tag) {}

    public final void flushBuffer() {
        if (this.buffer.length() > 0) {
            this.buffer.toString();
            StringBuilder sb = this.buffer;
            sb.delete(0, sb.length());
        }
    }

    @Override
    public void close() {
        flushBuffer();
    }

    @Override
    public void flush() {
        flushBuffer();
    }

    @Override
    public void write(char[] cbuf, int off, int len) {
        for (int i = 0; i < len; i++) {
            char c = cbuf[off + i];
            // The newline itself is never stored, so each buffered line holds only the text before
            // it.
            if (c == '\n') {
                flushBuffer();
            } else {
                this.buffer.append(c);
            }
        }
    }
}
