/*
 * Declares float get/set pairs for latitude and longitude, implemented by a Realm proxy.
 */
package io.realm;

public interface BoundRealmProxyInterface {
    public float realmGet$latitude();
    public void realmSet$latitude(float value);
    public float realmGet$longitude();
    public void realmSet$longitude(float value);
}
