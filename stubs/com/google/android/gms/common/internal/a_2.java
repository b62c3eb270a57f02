// Stand-in for Play services' client base: q() gives a proxy to its service, a binder in this process.
package com.google.android.gms.common.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class a_2 {
    public final Service service;

    protected a_2(String descriptor) {
        service = new Service(descriptor);
    }

    public abstract Object q();

    // Stand-in for the remote service: reads back the parcel of each call and answers its callback.
    public static class Service extends Binder {
        public final String descriptor;
        public int code;
        public boolean hasRequest;
        public String text;

        Service(String descriptor) {
            this.descriptor = descriptor;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            this.code = code;
            data.enforceInterface(descriptor);
            final IBinder callback;
            if (code == 1) {
                // listener, then request
                callback = data.readStrongBinder();
                hasRequest = data.readInt() == 1;
            } else {
                // request, then callback, then a string
                hasRequest = data.readInt() == 1;
                callback = data.readStrongBinder();
                text = data.readString();
            }
            callback.transact(1, Parcel.obtain(), null, FLAG_ONEWAY);
            return true;
        }
    }
}
