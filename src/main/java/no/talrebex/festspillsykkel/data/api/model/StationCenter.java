/*
 * A station's center point, stored by Realm in double precision; Station reads it through
 * realmGet$latitude and realmGet$longitude to build a Location for distance and a LatLng for the
 * map.
 */
package no.talrebex.festspillsykkel.data.api.model;

import io.realm.RealmObject;
import io.realm.StationCenterRealmProxyInterface;

public class StationCenter extends RealmObject implements StationCenterRealmProxyInterface {

    public double latitude;

    public double longitude;

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }
}
