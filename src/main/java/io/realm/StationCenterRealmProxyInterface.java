/*
 * Declares double get/set pairs for latitude and longitude, implemented by a Realm proxy.
 */
package io.realm;

public interface StationCenterRealmProxyInterface {
    public double realmGet$latitude();
    public void realmSet$latitude(double value);
    public double realmGet$longitude();
    public void realmSet$longitude(double value);
}
