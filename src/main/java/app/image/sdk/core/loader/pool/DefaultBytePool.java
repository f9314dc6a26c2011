/*
 * The default byte pool: keeps a few released buffers for reuse.
 */
package app.image.sdk.core.loader.pool;

import app.image.ByteArrayPool;

import java.util.ArrayDeque;

public class DefaultBytePool implements ByteArrayPool {
    public static final int MAX_BUFFERS = 4;
    public final ArrayDeque<byte[]> buffers = new ArrayDeque<>();

    public static ByteArrayPool create() {
        return new DefaultBytePool();
    }

    @Override
    public synchronized byte[] get(int size) {
        for (byte[] buffer : buffers) {
            if (buffer.length >= size) {
                buffers.remove(buffer);
                return buffer;
            }
        }
        return new byte[size];
    }

    @Override
    public synchronized void release(byte[] buffer) {
        if (buffer != null && buffers.size() < MAX_BUFFERS) {
            buffers.push(buffer);
        }
    }
}
