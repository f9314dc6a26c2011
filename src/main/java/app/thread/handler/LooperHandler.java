/*
 * Extends y with a handler tied to its own HandlerThread's looper, so that it can be renamed,
 * given a new callback and reset for reuse by the pool.
 */
package app.thread.handler;

import android.os.HandlerThread;

import com.bytedance.sdk.component.utils.y;

import java.lang.ref.WeakReference;

public class LooperHandler extends y implements Recyclable{

    public final HandlerThread thread;

    public LooperHandler(HandlerThread thread, y.a callback){
        super(thread.getLooper(),callback);
        this.thread = thread;
    }

    public void setCallback(y.a callback){
        // The callback is held only weakly, so the handler does not keep its user alive.
        this.a = new WeakReference<>(callback);
    }

    public void setThreadName(String name){
        if (thread != null){
            thread.setName(name);
        }
    }

    public void quit(){
        if (thread != null){
            thread.quit();
        }
    }
    //实现这个方法，以释放缓存中的资源
    @Override
    public void release() {
        // A null token removes every pending message and callback, so a pooled handler runs
        // nothing left by its previous user.
        removeCallbacksAndMessages(null);
        if (a != null){
            a.clear();
            a = null;
        }
    }
}
