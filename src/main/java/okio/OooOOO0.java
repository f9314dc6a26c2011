/*
 * Declares a reading source over an internal Buffer. It is both an o00000 and a
 * ReadableByteChannel, and adds typed reads, line reads, searches, option matching and stream or
 * peek views. Only signatures appear here; how far ahead data is read and what happens at end of
 * input depend on the implementation.
 */
package okio;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * A source that keeps a buffer internally.
 */
public interface OooOOO0 extends o00000, ReadableByteChannel {
  Buffer OooO0Oo();

  Buffer buffer();

  boolean exhausted() throws IOException;

  void require(long byteCount) throws IOException;

  boolean request(long byteCount) throws IOException;

  byte readByte() throws IOException;

  short readShort() throws IOException;

  int readInt() throws IOException;

  long readLong() throws IOException;

  long readDecimalLong() throws IOException;

  long readHexadecimalUnsignedLong() throws IOException;

  ByteString readByteString() throws IOException;

  ByteString readByteString(long byteCount) throws IOException;

  int OooooO0(Options options) throws IOException;

  String readString(Charset charset) throws IOException;

  String readUtf8LineStrict() throws IOException;

  String readUtf8LineStrict(long readLimit) throws IOException;

  void skip(long byteCount) throws IOException;

  long OooOoo0(o000000 out) throws IOException;

  long OooOO0(ByteString bytes) throws IOException;

  long OooOO0O(ByteString bytes) throws IOException;

  boolean OooOO0o(long offset, ByteString bytes) throws IOException;

  /**
   * This view returns a java.io.InputStream and declares no IOException.
   */
  InputStream inputStream();

  /**
   * peek returns the same interface type, so every read listed here also works on a peeked view.
   */
  OooOOO0 peek();

  byte[] readByteArray() throws IOException;

  byte[] readByteArray(long byteCount) throws IOException;

  void readFully(byte[] sink) throws IOException;

  void Oooo0(Buffer sink, long byteCount) throws IOException;
}
