/*
 * Each request parcel starts with the descriptor as its interface token. The parcel is then sent
 * with no reply parcel and recycled afterwards.
 */
package ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

// The client side of a service binder.
public class BaseProxy {
    public final IBinder remote;
    public final String descriptor;

    public BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public Parcel obtainData() {
        final Parcel data = Parcel.obtain();
        // The interface token comes first so that the remote side can check the request is meant
        // for its interface.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public void transact(Parcel data, int code) {
        try {
            // Flag 0 makes this a blocking call, even though no reply parcel is passed.
            remote.transact(code, data, null, 0);
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        } finally {
            // The data parcel is recycled even when transact fails, so callers must not touch it
            // afterwards.
            data.recycle();
        }
    }
}
