/*
 * Gets the identifier by binding to a service named by a fixed action and package, waiting for its
 * binder, and making one raw Binder transaction. BinderWaiter turns the asynchronous
 * onServiceConnected callback into a blocking take that waits at most 5 seconds. After a
 * successful bind, getOaid unbinds in finally and reports its result through the callback.
 */
package com.milavia.openid.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import com.elrovik.animalcrushmatch.StringDecryptor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ServiceOaidProvider implements OaidProvider{

    //维护一个BinderQueue，实现了ServiceConnection接口
    public static final class BinderWaiter implements ServiceConnection {
        /**
         * Makes takeBinder single-use; a second call throws IllegalStateException.
         */
        public boolean consumed = false;
        public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>();//维护Binder的队列
        public IBinder takeBinder() throws InterruptedException {
            if (consumed) {
                throw new IllegalStateException();
            }
            consumed = true;
            // poll returns null on timeout; the transact below then throws NullPointerException,
            // which is caught and reported as supported with a null id, so OaidRetryTask retries.
            return binderQueue.poll(5L, TimeUnit.SECONDS);//最多等待5秒
        }
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            try { //捕捉一下可能存在断掉线程的异常应该
                // The queue is unbounded, so put hands the binder straight to the thread waiting
                // in takeBinder.
                binderQueue.put(binder);
            }catch (InterruptedException e ){
                e.printStackTrace();
            }

        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }


    @Override
    public void getOaid(Context context, OaidCallback callback) {
        //new一个BinderWaiter
        final BinderWaiter waiter = new BinderWaiter();
        //创建一个Intent的Action, 还有对应包的Intent
        final Intent serviceIntent = new Intent(StringDecryptor.decrypt("",""));
        serviceIntent.setPackage(StringDecryptor.decrypt("",""));
        final boolean serviceBind = context.bindService(serviceIntent, waiter, Context.BIND_AUTO_CREATE);//BIND_AUTO_CREATE 自动创建服务
        if (serviceBind){
            try {
                final IBinder binder = waiter.takeBinder();
                //获得序列化对象
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                String oaid;
                try {
                    // The interface token must be written first; readException rethrows any remote
                    // exception before the string is read.
                    data.writeInterfaceToken(StringDecryptor.decrypt("",""));
                    binder.transact(0x01, data, reply, 0);
                    reply.readException();
                    oaid = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                // serviceBind is true on this path, so an empty id here leads to a retry.
                callback.onOaidResult(serviceBind, oaid);// 捕捉到数据有了就交给callbak吧

            } catch (Exception e) {
                e.printStackTrace();
                callback.onOaidResult(serviceBind, null);
            }finally {
                context.unbindService(waiter);
            }

        } else {
            // A failed bind is reported as unsupported, which ends the request without retries.
            callback.onOaidResult(serviceBind, null);
        }

    }


}
