/*
 * Minimal byte sink: write takes byteCount bytes from a Buffer. Flushing and closing come from
 * Flushable and Closeable, alongside a Timeout.
 */
package okio;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface o000000 extends Closeable, Flushable {
  void write(Buffer source, long byteCount) throws IOException;

  @Override void flush() throws IOException;

  Timeout timeout();

  @Override void close() throws IOException;
}
