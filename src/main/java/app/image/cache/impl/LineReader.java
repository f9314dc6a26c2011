/*
 * Reads LF- or CRLF-terminated lines of UTF-8 text from an InputStream through one reusable byte
 * buffer. readLine first looks for a newline in the unread bytes between position and limit and
 * decodes them in place. If the line runs past the buffer, it copies chunks into a growable stream
 * across refills. fill overwrites the buffer and resets position and limit, so it runs only after
 * the unread bytes are used or copied. readLine and close both lock the stream.
 */
package app.image.cache.impl;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {

    public final InputStream stream;
    public final Charset charset;
    public byte[] buffer;
    public int position;
    public int limit;

    public LineReader(InputStream stream, Charset charset) {
        this(stream, 8192, charset);
    }

    public LineReader(InputStream stream, int capacity, Charset charset) {
        if (stream == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Only a charset equal to Util.UTF_8 is accepted, and the check runs before the buffer is
        // allocated.
        if (!charset.equals(Util.UTF_8)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.stream = stream;
        this.charset = charset;
        this.buffer = new byte[capacity];
    }

    /**
     * True only after readLine has set limit to -1 before a refill that then hit end of stream. A
     * failed first fill leaves limit at 0, so this stays false.
     */
    public boolean isEof() {
        return this.limit == -1;
    }

    public String readLine() throws IOException {
        synchronized (this.stream) {
            if (this.buffer == null) {
                throw new IOException("LineReader is closed");
            }

            // An empty or fully read buffer is refilled first, and at end of stream this throws
            // EOFException.
            if (this.position >= this.limit) {
                this.fill();
            }

            int i;
            int mark;
            for (i = this.position; i != this.limit; ++i) {
                if (this.buffer[i] == 10) {
                    mark = this.position;
                    // A CR just before the LF is dropped. For example, bytes "ab\r\n" at 0..3 give
                    // eol 2 and the line "ab", and position moves to 4.
                    int eol = i != mark && this.buffer[i - 1] == 13 ? i - 1 : i;

                    String res = new String(this.buffer, mark, eol - mark, this.charset.name());
                    this.position = i + 1;
                    return res;
                }
            }

            // No LF was found in the buffer, so the line goes on into later fills and is gathered
            // here. toString drops one trailing CR, which may come from an earlier chunk when the
            // LF opens a new fill.
            ByteArrayOutputStream out = new ByteArrayOutputStream(this.limit - this.position + 80) {
                @Override
                public String toString() {
                    int length = this.count;
                    if (length > 0 && this.buf[length - 1] == 13) {
                        --length;
                    }

                    try {
                        return new String(this.buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            while (true) {
                out.write(this.buffer, this.position, this.limit - this.position);
                // Because limit is set to -1 before the refill, an EOFException from fill leaves
                // isEof true, and the bytes gathered so far are not returned.
                this.limit = -1;
                this.fill();

                //indexOf eol
                for (i = this.position; i != this.limit; ++i) {
                    if (this.buffer[i] == 10) {
                        if (i != this.position) {
                            out.write(this.buffer, this.position, i - this.position);
                        }

                        this.position = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    public final void fill() throws IOException {
        int count = this.stream.read(this.buffer, 0, this.buffer.length);
        if (count == -1) {
            throw new EOFException();
        } else {
            this.position = 0;
            this.limit = count;
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (this.stream) {
            if (this.buffer != null) {
                this.buffer = null;
                this.stream.close();
            }
        }
    }

}
