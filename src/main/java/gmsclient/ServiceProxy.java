/*
 * Service binder proxy that adds nothing to the binder base proxy.
 */
package gmsclient;

import android.os.IBinder;

public class ServiceProxy extends binder.BaseProxy {
    public ServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
