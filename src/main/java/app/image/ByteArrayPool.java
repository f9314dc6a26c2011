/*
 * Reusable byte buffers for reading image data.
 */
package app.image;

public interface ByteArrayPool {
    byte[] get(int size);

    void release(byte[] buffer);
}
