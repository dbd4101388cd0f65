// Stand-in for Google Play services' location settings result.
package com.google.android.gms.location;

public class LocationSettingsResult {
    private final LocationSettingsStates states;

    public LocationSettingsResult(LocationSettingsStates states) {
        this.states = states;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return states;
    }
}
