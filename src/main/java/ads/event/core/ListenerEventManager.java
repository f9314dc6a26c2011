/*
 * Carries content-provider-style calls (query, getType, insert, delete, update) across a Binder.
 * Callers get an object from Stub.asInterface: the local implementation when the binder lives in
 * the same process, otherwise a Proxy that packs the interface token and arguments into a Parcel
 * and sends them under codes 1 to 5. On the receiving side, Stub.onTransact reads the fields back
 * in the same order, calls the implementation and writes the result into the reply. A nullable Uri
 * or ContentValues travels as an int flag of 1 or 0, followed by the object only when the flag is
 * 1.
 */
package ads.event.core;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface ListenerEventManager extends IInterface {
    /**
     * The result is a Map rather than a Cursor, so it crosses the Binder through Parcel.writeMap
     * on one side and readHashMap on the other.
     */
    Map query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws RemoteException;

    String getType(Uri uri) throws RemoteException;

    String insert(Uri uri, ContentValues contentValues) throws RemoteException;

    int delete(Uri uri, String selection, String[] selectionArgs) throws RemoteException;

    int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) throws RemoteException;

    /**
     * Base class for the receiving side; subclasses supply the five methods and inherit the
     * transaction dispatch in onTransact.
     */
    abstract class Stub extends Binder implements ListenerEventManager {


        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface on the same
            // binder returns it, which lets asInterface skip the Proxy within one process.
            attachInterface(this, "com.bytedance.sdk.component.log.impl.IListenerEventManager");
        }

        public static ListenerEventManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // This descriptor must match the constructor and every Proxy call; with any other
            // string, in-process lookups would return null and fall through to a Proxy.
            IInterface localInterface = binder.queryLocalInterface("com.bytedance.sdk.component.log.impl.IListenerEventManager");
            // A local interface of some other type also gets a Proxy, so the cast below is reached
            // only for a matching instance.
            if (localInterface == null || !(localInterface instanceof ListenerEventManager)) {
                return new Proxy(binder);
            }
            return (ListenerEventManager) localInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            String descriptor = "com.bytedance.sdk.component.log.impl.IListenerEventManager";
            // INTERFACE_TRANSACTION: answer with the interface descriptor
            if (code == 1598968902) {
                reply.writeString(descriptor);
                return true;
            }
            // Each case first checks the token the Proxy wrote, then reads the arguments in
            // exactly the order the matching Proxy method wrote them. writeNoException goes before
            // the result so that the Proxy's readException sees a success status.
            switch (code) {
                case 1:
                    data.enforceInterface(descriptor);
                    // Example: a Proxy call with a null uri writes only the int 0, so the ternary
                    // yields null without touching Uri.CREATOR, and the next read starts directly
                    // at the projection array.
                    Map query = query(data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null, data.createStringArray(), data.readString(), data.createStringArray(), data.readString());
                    reply.writeNoException();
                    reply.writeMap(query);
                    return true;
                case 2:
                    data.enforceInterface(descriptor);
                    String type = getType(data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    reply.writeString(type);
                    return true;
                case 3:
                    data.enforceInterface(descriptor);
                    String insert = insert(data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? ContentValues.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    reply.writeString(insert);
                    return true;
                case 4:
                    data.enforceInterface(descriptor);
                    int delete = delete(data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null, data.readString(), data.createStringArray());
                    reply.writeNoException();
                    reply.writeInt(delete);
                    return true;
                case 5:
                    data.enforceInterface(descriptor);
                    int update = update(data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? ContentValues.CREATOR.createFromParcel(data) : null, data.readString(), data.createStringArray());
                    reply.writeNoException();
                    reply.writeInt(update);
                    return true;
                default:
                    // Codes outside 1 to 5 go to Binder's own handling, which returns false for
                    // codes it does not know; the Proxy treats false as the signal to try
                    // defaultImpl.
                    return super.onTransact(code, data, reply, flags);
            }
        }


        /**
         * Returns the same static field the Proxy consults when a transaction goes unhandled; it
         * stays null until some code assigns Proxy.defaultImpl.
         */
        public static ListenerEventManager getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each method obtains two Parcels, fills data, sends it over remote, and recycles both in
         * finally. This returns the Parcels to the pool even when transact or readException
         * throws.
         */
        public static class Proxy implements ListenerEventManager {
            /**
             * The Binder of the other side; all five methods send through it, and asBinder hands
             * it back.
             */
            public IBinder remote;

            public Proxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public Map query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStringArray(projection);
                    data.writeString(selection);
                    data.writeStringArray(selectionArgs);
                    data.writeString(sortOrder);
                    // transact returns false when the other side does not handle the code. Only
                    // then, and only with a defaultImpl set, is the call rerouted locally with the
                    // original arguments; otherwise the reply is read.
                    if (!remote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().query(uri, projection, selection, selectionArgs, sortOrder);
                    }
                    // Rethrows an exception that the receiving side recorded in place of the
                    // no-exception marker, before any Map is read.
                    reply.readException();
                    // Proxy's class loader is used to resolve any Parcelable values stored inside
                    // the returned Map.
                    return reply.readHashMap(Proxy.class.getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getType(Uri uri) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Same fallback rule as query, with the test inverted: the reply is read when
                    // the call was handled or when no defaultImpl exists.
                    if (remote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return Stub.getDefaultImpl().getType(uri);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String insert(Uri uri, ContentValues contentValues) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The values get their own 1/0 flag after the uri, matching the two separate
                    // flag reads in case 3 of onTransact.
                    if (contentValues != null) {
                        data.writeInt(1);
                        contentValues.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (remote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return Stub.getDefaultImpl().insert(uri, contentValues);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int delete(Uri uri, String selection, String[] selectionArgs) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Selection and its arguments follow the uri, which is the order case 4 reads
                    // them back.
                    data.writeString(selection);
                    data.writeStringArray(selectionArgs);
                    if (remote.transact(4, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().delete(uri, selection, selectionArgs);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The write order is uri flag, values flag, selection, then arguments; case 5
                    // depends on exactly this sequence.
                    if (contentValues != null) {
                        data.writeInt(1);
                        contentValues.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(selection);
                    data.writeStringArray(selectionArgs);
                    if (remote.transact(5, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().update(uri, contentValues, selection, selectionArgs);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Shared by all Proxy instances because it is static, and used only when transact
             * reports a code as unhandled.
             */
            public static ListenerEventManager defaultImpl;
        }

    }
}
