/*
 * Minimal byte source: read fills a given Buffer, governed by a Timeout.
 */
package okio;

import java.io.Closeable;
import java.io.IOException;

public interface o00000 extends Closeable {
  long read(Buffer sink, long byteCount) throws IOException;

  Timeout timeout();

  @Override void close() throws IOException;
}
