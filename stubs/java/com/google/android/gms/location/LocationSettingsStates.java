// Stand-in for Google Play services' location settings states.
package com.google.android.gms.location;

public class LocationSettingsStates {
    private final boolean locationUsable;

    public LocationSettingsStates(boolean locationUsable) {
        this.locationUsable = locationUsable;
    }

    public boolean isLocationUsable() {
        return locationUsable;
    }
}
