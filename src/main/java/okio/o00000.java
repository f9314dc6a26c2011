package okio;

import java.io.Closeable;
import java.io.IOException;

public interface o00000 extends Closeable {
  long read(OooOO0 sink, long byteCount) throws IOException;

  o00000O0 timeout();

  @Override void close() throws IOException;
}
