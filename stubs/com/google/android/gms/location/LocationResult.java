// Stand-in for Play services' location result: a holds the locations, oldest first.
package com.google.android.gms.location;

import java.util.List;

public class LocationResult {
    public final List a;

    public LocationResult(List locations) {
        this.a = locations;
    }
}
