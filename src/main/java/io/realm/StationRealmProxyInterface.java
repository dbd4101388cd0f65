/*
 * Declares the accessors a Realm proxy implements for a station: int id, strings title,
 * externalName and subtitle, a linked StationCenter, a RealmList of Bound, int numberOfLocks and
 * distanceFromCurrentLocation, and boolean flags withinUnlockBounds, isSelected and isBiking. Each
 * field has a matching realmGet$ and realmSet$ pair.
 */
package io.realm;

import no.talrebex.festspillsykkel.data.api.model.Bound;
import no.talrebex.festspillsykkel.data.api.model.StationCenter;

public interface StationRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$externalName();
    public void realmSet$externalName(String value);
    public String realmGet$subtitle();
    public void realmSet$subtitle(String value);
    public StationCenter realmGet$center();
    public void realmSet$center(StationCenter value);
    /**
     * bounds is a to-many link handed out as a RealmList, while center above is a single linked
     * object.
     */
    public RealmList<Bound> realmGet$bounds();
    public void realmSet$bounds(RealmList<Bound> value);
    public int realmGet$numberOfLocks();
    public void realmSet$numberOfLocks(int value);
    public boolean realmGet$withinUnlockBounds();
    public void realmSet$withinUnlockBounds(boolean value);
    public boolean realmGet$isSelected();
    public void realmSet$isSelected(boolean value);
    public boolean realmGet$isBiking();
    public void realmSet$isBiking(boolean value);
    public int realmGet$distanceFromCurrentLocation();
    public void realmSet$distanceFromCurrentLocation(int value);
}
