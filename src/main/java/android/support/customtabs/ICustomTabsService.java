/*
 * Declares a binder interface with a single call, newSession, and a client-side proxy that
 * marshals that call over a remote IBinder and turns the int reply into a boolean.
 */
package android.support.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface {
    boolean newSession(ICustomTabsCallback callback) throws RemoteException;

    abstract class CustomTabsServiceStub extends Binder implements ICustomTabsService {
        public static final int INTERFACE_CODE;

        static {
            INTERFACE_CODE = 0;
        }

        public static class CustomTabsServiceProxy implements ICustomTabsService {
            public IBinder remote;

            public CustomTabsServiceProxy(IBinder remote) {
                super();
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback is cast to ICustomTabsCallback.Stub before it is written, so it
                    // must be a Stub instance; any other implementation throws ClassCastException
                    // here.
                    data.writeStrongBinder(((ICustomTabsCallback.Stub)callback));
                    // Sends the call under transaction code 3 with flags 0, so this is a two-way
                    // call that blocks until the reply parcel is filled.
                    this.remote.transact(3, data, reply, 0);
                    // Rethrows any exception the remote side wrote, before the result is read; any
                    // non-zero int then means true.
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    // Both parcels are recycled on every path, including when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }

}
