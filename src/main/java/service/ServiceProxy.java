/*
 * A BaseProxy over a remote IBinder and its descriptor, with no members of its own.
 */
package service;

import android.os.IBinder;

public class ServiceProxy extends ipc.BaseProxy {
    public ServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
