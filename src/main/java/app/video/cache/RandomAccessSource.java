/*
 * Reads bytes at any position from a source of known length, then closes it.
 */
package app.video.cache;

import java.io.IOException;

public interface RandomAccessSource {
    long length() throws IOException;
    int read(long pos, byte[] buffer, int offset, int length) throws IOException;
    void close() throws IOException;
}
