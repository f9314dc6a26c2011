/*
 * Wraps a RandomAccessFile so that opening, reading, seeking and writing all report failures as
 * the single checked StreamException. The file is opened in the constructor and stays open until
 * close is called.
 */
package app.cache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Simple RandomAccessFile wrapper.
 */
public class RandomAccessStream {

  public final RandomAccessFile raf;

  public RandomAccessStream(File file, String mode) throws StreamException {
    try {
      raf = new RandomAccessFile(file, mode);
    } catch (FileNotFoundException e) {
      throw new StreamException(e);
    }
  }

  /**
   * Returns the count of bytes read into buffer, or -1 at end of file, as RandomAccessFile.read
   * does.
   */
  public int read(byte[] buffer) throws StreamException {
    try {
      return raf.read(buffer);
    } catch (IOException e) {
      throw new StreamException(e);
    }
  }

  public void close() {
    app.util.ProxyUtils.closeQuietly(raf);
  }

  public void seek(long pos) throws StreamException {
    try {
      raf.seek(pos);
    } catch (IOException e) {
      throw new StreamException(e);
    }
  }

  public void write(byte[] buffer, int offset, int count) throws StreamException {
    try {
      raf.write(buffer, offset, count);
    } catch (IOException e) {
      throw new StreamException(e);
    }
  }

  public static class StreamException extends Exception {

    public StreamException(Throwable cause) {
      super(cause);
    }
  }
}
