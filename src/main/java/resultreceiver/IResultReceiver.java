/*
 * Binder plumbing for a result receiver. The stub decodes incoming send transactions into a result
 * code and an optional Bundle and hands them to the owning ResultReceiver, while the proxy only
 * wraps a remote IBinder. The descriptor string must stay identical to the one ResultReceiver uses
 * for its local-interface lookup.
 */
package resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    abstract class ResultReceiverStub extends Binder implements IResultReceiver {
        public static final int INTERFACE_CODE;
        private static final int TRANSACTION_send = 1;

        static {
            INTERFACE_CODE = 0;
        }

        public ResultReceiverStub() {
            super();
            // Registers this stub as the local implementation, so queryLocalInterface in the same
            // process returns it instead of a proxy.
            this.attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if(code == TRANSACTION_send) {
                // Throws SecurityException if the caller wrote a different interface token.
                data.enforceInterface("android.support.v4.os.IResultReceiver");
                int resultCode = data.readInt();
                // An int flag comes before the Bundle: 0 means null, and any other value means a
                // parcelled Bundle follows.
                Bundle resultData = data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data);
                ((ResultReceiver.LocalResultReceiver)this).owner().onReceiveResult(resultCode, resultData);
                // The cast on the line above requires this stub to be a LocalResultReceiver; a
                // stub of another subclass would throw ClassCastException on a send.
                return true;
            }
            else if(code == 1598968902) {
                // Interface descriptor query
                reply.writeString("android.support.v4.os.IResultReceiver");
                return true;
            }

            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class ResultReceiverProxy implements IResultReceiver {
            public IBinder remote;

            public ResultReceiverProxy(IBinder remote) {
                super();
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }

        }
}
