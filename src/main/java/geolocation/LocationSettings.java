/*
 * Location request settings; here only whether to use MSL altitude.
 */
package geolocation;

public class LocationSettings {
    public boolean useMslAltitude;
}
