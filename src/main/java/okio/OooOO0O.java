/*
 * Declares a chainable writing sink over an internal Buffer. Each write method returns OooOO0O,
 * and the interface also counts as an o000000 and a WritableByteChannel. Only signatures appear
 * here, so buffering and emitting behaviour come from whatever implements it.
 */
package okio;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

/**
 * A sink that keeps a buffer internally.
 */
public interface OooOO0O extends o000000, WritableByteChannel {
  Buffer OooO0Oo();

  Buffer buffer();

  OooOO0O OooOoO(ByteString bytes) throws IOException;

  OooOO0O write(byte[] source) throws IOException;

  OooOO0O write(byte[] source, int offset, int byteCount) throws IOException;

  long Oooo0o(o00000 source) throws IOException;

  OooOO0O writeUtf8(String string) throws IOException;

  OooOO0O writeUtf8(String string, int beginIndex, int endIndex) throws IOException;

  OooOO0O writeByte(int b) throws IOException;

  OooOO0O writeShort(int s) throws IOException;

  OooOO0O writeInt(int i) throws IOException;

  OooOO0O writeDecimalLong(long v) throws IOException;

  OooOO0O writeHexadecimalUnsignedLong(long v) throws IOException;

  OooOO0O emitCompleteSegments() throws IOException;

  OooOO0O emit() throws IOException;

  @Override void flush() throws IOException;

}
