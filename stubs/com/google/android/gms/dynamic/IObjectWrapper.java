/*
 * Stand-in for Google Play services' IObjectWrapper (com.google.android.gms.dynamic, not served by
 * Maven Central): a binder interface that wraps an object; Stub.asInterface(binder) gives the local
 * wrapper when the binder has one, else a wrapper that only hands the binder back.
 */
package com.google.android.gms.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IObjectWrapper extends IInterface {

    abstract class Stub extends Binder implements IObjectWrapper {
        static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static IObjectWrapper asInterface(final IBinder binder) {
            if (binder == null) return null;
            // Finds nothing unless a subclass calls attachInterface; AIDL-generated stubs call it
            // when constructed.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IObjectWrapper) return (IObjectWrapper) local;
            return new IObjectWrapper() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
