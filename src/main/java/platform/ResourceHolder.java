/*
 * Owns one closeable until close is called.
 */
package platform;

// Holds a resource until it is released.
public class ResourceHolder {
    public AutoCloseable resource;

    public ResourceHolder(AutoCloseable resource) {
        this.resource = resource;
    }

    public void close() {
        try {
            // A failure while closing is logged rather than thrown, and the field is cleared
            // either way.
            resource.close();
        } catch (Exception e) {
            android.util.Log.w("ResourceHolder", "Unable to close the resource", e);
        }
        resource = null;
    }
}
