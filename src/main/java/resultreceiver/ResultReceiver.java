/*
 * Parcelable holder for a result callback that crosses process boundaries as a binder. Writing it
 * to a parcel lazily creates a LocalResultReceiver stub that forwards incoming sends to
 * onReceiveResult. Reading it back yields that stub in the same process, or a proxy around the
 * binder elsewhere.
 */
package resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint(value={"BanParcelableUsage"})
public class ResultReceiver implements Parcelable {
    public static final Creator<ResultReceiver> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new ResultReceiver(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
    public IResultReceiver receiver;

    public ResultReceiver(Parcel parcel) {
        super();
        IBinder binder = parcel.readStrongBinder();
        // Reading the constant makes sure the stub class is initialized
        int stubInit = IResultReceiver.ResultReceiverStub.INTERFACE_CODE;
        IResultReceiver resultReceiver;
        if(binder == null) {
            resultReceiver = null;
        }
        else {
            IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            // queryLocalInterface returns the stub itself only in the process that created it;
            // elsewhere it returns null and a proxy wraps the binder.
            resultReceiver = localInterface != null && localInterface instanceof IResultReceiver ? (IResultReceiver)localInterface : new IResultReceiver.ResultReceiverStub.ResultReceiverProxy(binder);
        }

        this.receiver = resultReceiver;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Does nothing by default; subclasses override it to handle results delivered through
    // LocalResultReceiver.
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        synchronized(this) {
            // Synchronised so concurrent writes create only one stub, keeping a single binder
            // identity for this receiver.
            if(this.receiver == null) {
                this.receiver = new LocalResultReceiver();
            }

            parcel.writeStrongBinder(this.receiver.asBinder());
        }
    }

    public class LocalResultReceiver extends IResultReceiver.ResultReceiverStub {
        ResultReceiver owner() {
            return ResultReceiver.this;
        }
    }

}
