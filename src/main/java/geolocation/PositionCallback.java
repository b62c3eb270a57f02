/*
 * Receives each new Android location when the position changes.
 */
package geolocation;

import android.location.Location;

public interface PositionCallback {
    void onPositionChanged(Location location);
}
