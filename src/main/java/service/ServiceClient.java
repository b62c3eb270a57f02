/*
 * Client whose q() wraps the inherited service binder and its descriptor in a new ServiceProxy.
 */
package service;

public class ServiceClient extends com.google.android.gms.common.internal.a_2 {
    public ServiceClient() {
        super("service.ServiceApi");
    }

    @Override
    public Object q() {
        return new ServiceProxy(service, service.descriptor);
    }
}
