/*
 * Hands out handlers that each run on their own looper thread, reusing idle ones from a pool of at
 * most two and starting a new HandlerThread only when the pool is empty. A caller obtains a
 * handler, uses it, then passes it to recycle. Recycling clears the handler's messages and
 * callback, then either pools it or quits its thread when the pool is full. A single shared
 * handler is also built lazily for the process-wide instance.
 */
package app.thread.handler;

import android.os.HandlerThread;

import com.bytedance.sdk.component.utils.y;

public class HandlerManager {
    public final ObjectPool<LooperHandler> pool = ObjectPool.create(2);
    public volatile y handler;

    public static class Holder {
        public static final HandlerManager INSTANCE = new HandlerManager();

        public static HandlerManager getInstance() {
            return INSTANCE;
        }
    }

    public final LooperHandler createLooperHandler(y.a callback, String name){
        HandlerThread handlerThread = new HandlerThread(name);
        handlerThread.start();
        return new LooperHandler(handlerThread, callback);
    }

    public y createHandler(String name) {
        return obtainHandler(null, name);
    }

    public boolean recycle(y obj){
        if (obj instanceof  LooperHandler){
            LooperHandler looperHandler = (LooperHandler) obj;
            // When the pool already holds two handlers, release returns false, so the thread is
            // quit here instead of being left running unreferenced.
            boolean release = pool.release(looperHandler);
            if (!release){
                looperHandler.quit();
            }
            // Returns true for any LooperHandler, whether pooled or quit; other y handlers are
            // left untouched and get false.
            return true;
        }
        return false;
    }

    public y obtainHandler(y.a callback, String name){
        LooperHandler looperHandler = pool.acquire();
        if (looperHandler != null){
            // Release dropped the previous callback, so a reused handler must get the new callback
            // and name before it is returned.
            looperHandler.setCallback(callback);
            looperHandler.setThreadName(name);
        } else {
            looperHandler = createLooperHandler(callback, name);
        }
        return looperHandler;
    }

    public y getHandler(){
        if (handler == null){
            synchronized (HandlerManager.class){
                if (handler == null){
                    handler = createHandler("csj_io_handler");
                }
            }
        }
        return handler;
    }

    public static HandlerManager getInstance(){
        return HandlerManager.Holder.getInstance();
    }
}
