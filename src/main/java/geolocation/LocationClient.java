/*
 * Holds the API client it was made with and its own position tracker, plus the location, position
 * and error callbacks, which start out null and are set later.
 */
package geolocation;

import api.ApiClient;
import positionerrors.ErrorCallback;

public class LocationClient {
    public final ApiClient client;
    public final PositionTracker positionTracker = new PositionTracker();
    public LocationCallbackImpl callback;
    public PositionCallback positionCallback;
    public ErrorCallback errorCallback;

    public LocationClient(ApiClient client) {
        this.client = client;
    }
}
