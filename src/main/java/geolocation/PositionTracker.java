package geolocation;

import android.location.Location;

// Keeps the last position reported.
public class PositionTracker {
    public Location last;

    public void update(Location location) {
        last = location;
    }
}
