/*
 * Keeps idle objects in a thread-safe queue capped at maxSize, resetting each object as it is
 * returned.
 */
package app.thread.handler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ObjectPool<T extends Recyclable> {
    public BlockingQueue<T> queue = new LinkedBlockingQueue<>();
    public int maxSize;

    public ObjectPool(int maxSize) {
        this.maxSize = maxSize;
    }

    public static ObjectPool create(int maxSize) {
        return new ObjectPool<>(maxSize);
    }

    //从池中获取T类对象
    public T acquire() {
        // Returns null at once when the pool is empty, instead of blocking; callers then create a
        // new object.
        return queue.poll();
    }

    //将对象放回池中
    public boolean release(T appEntry) {
        if (appEntry == null) return false;
        //对象放入池中时要回收它内部占用的资源，即将它内部引用的其它对象等释放掉
        appEntry.release();
        // A full pool refuses the object after resetting it, and the caller must dispose of it.
        if (queue.size() >= maxSize) return false;
        return queue.offer(appEntry);
    }

}
