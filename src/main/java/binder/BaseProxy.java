/*
 * Passes the remote binder and its interface descriptor straight to the IPC base proxy.
 */
package binder;

import android.os.IBinder;

public class BaseProxy extends ipc.BaseProxy {
    public BaseProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
