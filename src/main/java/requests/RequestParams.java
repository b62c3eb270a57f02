/*
 * Adds nothing to ServiceRequest; LocationTasksTest passes one to a PlatformHandler's accept.
 */
package requests;

public class RequestParams extends service.ServiceRequest {
}
