// Stand-in for Google Play services' location settings request (the check looks at the device's providers only).
package com.google.android.gms.location;

public class LocationSettingsRequest {
    public static class Builder {
        public Builder setAlwaysShow(boolean alwaysShow) {
            return this;
        }

        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
