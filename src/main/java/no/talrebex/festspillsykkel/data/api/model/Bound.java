/*
 * One vertex of a station's outline, stored by Realm as float latitude and longitude. Station
 * walks its list of these to build a map polygon and a point list for the unlock check. Both
 * converters widen the floats to the doubles that LatLng takes.
 */
package no.talrebex.festspillsykkel.data.api.model;

import com.google.android.gms.maps.model.LatLng;

import io.realm.BoundRealmProxyInterface;
import io.realm.RealmObject;

public class Bound extends RealmObject implements BoundRealmProxyInterface {

    public float latitude;
    public float longitude;

    public LatLng getAsLatLng(){
        return new LatLng(realmGet$latitude(), realmGet$longitude());
    }

    /**
     * Gives the same result as getAsLatLng.
     */
    public LatLng getAsGmapsLatLng(){
       return new LatLng(realmGet$latitude(), realmGet$longitude());
    }

    @Override
    public float realmGet$latitude() {
        return latitude;
    }

    @Override
    public float realmGet$longitude() {
        return longitude;
    }

    @Override
    public void realmSet$latitude(float latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(float longitude) {
        this.longitude = longitude;
    }
}
