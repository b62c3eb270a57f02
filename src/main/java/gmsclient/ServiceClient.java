/*
 * Client named for the service API; its q() builds a service proxy from the inherited service and
 * that service's descriptor.
 */
package gmsclient;

public class ServiceClient extends com.google.android.gms.common.internal.a_2 {
    public ServiceClient() {
        super("gmsclient.ServiceApi");
    }

    @Override
    public Object q() {
        return new ServiceProxy(service, service.descriptor);
    }
}
