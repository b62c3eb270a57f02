package geolocation;

// The listener of one location request: its client and the settings it was made with.
public class LocationCallbackImpl {
    public final LocationClient owner;
    public final LocationSettings settings;

    public LocationCallbackImpl(LocationClient owner, LocationSettings settings) {
        this.owner = owner;
        this.settings = settings;
    }
}
