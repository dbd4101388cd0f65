/*
 * Realm-stored bike station that also carries per-device state: live availability, distance from
 * the user, and flags for biking, selection and whether the user is close enough to unlock.
 * Distance is computed from the center and the user's position, and unlock state from the list of
 * Bound vertices treated as the station polygon. Stations sort by the stored distance, so
 * setDistanceFromCurrentLocation has to run on each station before a list is sorted or its
 * distances are shown. Other accessors go through the realmGet$/realmSet$ methods that Realm's
 * proxies override.
 */
package no.talrebex.festspillsykkel.data.api.model;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.PolyUtil;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.StationRealmProxyInterface;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import no.talrebex.festspillsykkel.utils.LatLngUtils;

public class Station extends RealmObject implements Comparable<Station>, StationRealmProxyInterface {

   /**
    * Primary key; Realm keeps one Station per id.
    */
   @PrimaryKey
   public int id;

   @SerializedName("external_name")
   public String externalName;

   public String title;

   public String subtitle;

   @SerializedName("number_of_locks")
   public int numberOfLocks;

   /**
    * Ignored by Realm, so it is never stored and a station read back from the database has it null
    * until setAvailability is called.
    */
   @Ignore
   public Availability availability;

   public StationCenter center;

   /**
    * Whole metres from the user. It is also part of equals, so the same station at two distances
    * does not compare equal.
    */
   public int  distanceFromCurrentLocation;

   public boolean withinUnlockBounds;

   /**
    * Outline vertices in order; they form both the drawn polygon and the shape used by the unlock
    * check.
    */
   public RealmList<Bound> bounds;

   public boolean isBiking;

   public boolean isSelected;


   public Station() {
      // Realm needs this
   }

   /**
    * Copies every field except bounds, which stays null in the copy; center and availability are
    * shared references, not copies.
    */
   public Station(Station station) {
      this.id = station.id;
      this.externalName = station.externalName;
      this.title = station.title;
      this.subtitle = station.subtitle;
      this.numberOfLocks = station.numberOfLocks;
      this.availability = station.availability;
      this.center = station.center;
      this.distanceFromCurrentLocation = station.distanceFromCurrentLocation;
      this.withinUnlockBounds = station.withinUnlockBounds;
      this.isBiking = station.isBiking;
      this.isSelected = station.isSelected;
   }

   /**
    * Stores Location.distanceTo in metres, cast to int so the fraction is dropped, e.g. 123.9 m
    * becomes 123. Needs center to be set.
    */
   public void setDistanceFromCurrentLocation(Location currentLocation){
      realmSet$distanceFromCurrentLocation((int)currentLocation.distanceTo(getCenterLocation()));
   }

   /**
    * Ascending by stored distance: 120 m minus 450 m is negative, so the nearer station sorts
    * first.
    */
   @Override
   public int compareTo(Station other) {
      return getDistanceFromCurrentLocation() - other.getDistanceFromCurrentLocation();
   }

   public Location getCenterLocation(){

      // The provider name is only a label; only latitude and longitude are filled, from center,
      // which must be non-null.
      Location centerLocation = new Location(getClass().getName());
      centerLocation.setLatitude(realmGet$center().realmGet$latitude());
      centerLocation.setLongitude(realmGet$center().realmGet$longitude());
      return centerLocation;
   }

   public LatLng getCenterLatLng(){
      return new LatLng(realmGet$center().realmGet$latitude(),
              realmGet$center().realmGet$longitude());
   }

   /**
    * Adds the vertices in list order, so the Realm list order decides the drawn shape; no closing
    * point is added.
    */
   public PolygonOptions getStationPolygonOptions(){

       PolygonOptions polygonOptions = new PolygonOptions();

      for(Bound bound: realmGet$bounds()){
          polygonOptions.add(bound.getAsLatLng());
      }
       return polygonOptions;
   }

   private List<LatLng> getBoundsAsLatLng(){

      List<LatLng> latLngBounds = new ArrayList<>();


      for(Bound bound: realmGet$bounds()){
         latLngBounds.add(bound.getAsGmapsLatLng());
      }


      return latLngBounds;
   }


   /**
    * Sets the unlock flag to true when the user's circle and the station polygon meet, tested both
    * ways with geodesic edges. It first checks whether any circle point lies inside the polygon,
    * then whether any polygon vertex lies inside the circle's points, which catches a small
    * station lying wholly inside the circle. It returns at the first hit; if both lists are empty,
    * the stored flag keeps its previous value.
    */
   public void setIsWithinUnlockBounds(LatLng currentLocation, double circleRadius){

      List<LatLng> circleCoordinates = LatLngUtils.getCircleCoordinatesForLocation(currentLocation,
              circleRadius);
      List<LatLng> boundCoordinates = getBoundsAsLatLng();

      for(LatLng circleCoordinate : circleCoordinates){
          if(PolyUtil.containsLocation(circleCoordinate, boundCoordinates, true)){
             realmSet$withinUnlockBounds(true);
             return;
          }
          // Reached only when this point missed; a later hit still overrides it by setting true
          // and returning.
          realmSet$withinUnlockBounds(false);
      }

      for(LatLng boundCoordinate : boundCoordinates){
         if(PolyUtil.containsLocation(boundCoordinate, circleCoordinates, true)){
             realmSet$withinUnlockBounds(true);
            return;
         }
          realmSet$withinUnlockBounds(false);
      }
   }

   public boolean isWithinUnlockBounds() {
      return realmGet$withinUnlockBounds();
   }


   /**
    * Formats the stored distance. Under 500 metres it gives whole metres, so 320 gives "320M".
    * From 500 to 999 it takes the first three characters of the kilometre value, so 750 gives 0.75
    * and then "0.7KM", truncated rather than rounded. From 1000 to 10000 it rounds up to one
    * decimal, so 1234 gives "1.3KM" and 10000 gives "10KM". Anything above that gives ">10KM".
    */
   public String getDistanceToStationWrittenFormat(){
      DecimalFormat df = new DecimalFormat("#.#");
      df.setRoundingMode(RoundingMode.CEILING);

      if (realmGet$distanceFromCurrentLocation() < 500) {
         return realmGet$distanceFromCurrentLocation() + "M";
      } else if (realmGet$distanceFromCurrentLocation() < 1000){
         //TODO: Hack. This gives the first 3 characters, e.g. "0.5"
         String distanceInKilometers = String.valueOf(realmGet$distanceFromCurrentLocation() * 0.001).substring(0, 3);
         return distanceInKilometers + "KM";
      } else if (realmGet$distanceFromCurrentLocation() <= 10000){
         return df.format(realmGet$distanceFromCurrentLocation() / 1000.0) + "KM";
      } else {
         return ">10KM";
      }
   }

   public int getId() {
      return realmGet$id();
   }

   public void setId(int id) {
      realmSet$id(id);
   }

   public void setExternalName(String externalName) {
      realmSet$externalName(externalName);
   }

   public String getExternalName() {
      return realmGet$externalName();
   }

   public int getNumberOfLocks() {
      return realmGet$numberOfLocks();
   }

   public void setNumberOfLocks(int numberOfLocks) {
      realmSet$numberOfLocks(numberOfLocks);
   }

   public String getTitle() {
      return realmGet$title();
   }

   public void setTitle(String title) {
      realmSet$title(title);
   }

   public String getSubtitle() {
      return realmGet$subtitle();
   }

   public void setSubtitle(String subtitle) {
      realmSet$subtitle(subtitle);
   }

   /**
    * Plain field access rather than a Realm accessor, because availability is not stored.
    */
   public Availability getAvailability() {
      return availability;
   }

   public void setAvailability(Availability availability) {
      this.availability = availability;
   }

   public StationCenter getCenter() {
      return realmGet$center();
   }

   public void setCenter(StationCenter center) {
      realmSet$center(center);
   }

   public int getDistanceFromCurrentLocation() {
      return realmGet$distanceFromCurrentLocation();
   }

   public void setDistanceFromCurrentLocation(int distanceFromCurrentLocation) {
      realmSet$distanceFromCurrentLocation(distanceFromCurrentLocation);
   }

   public void setWithinUnlockBounds(boolean withinUnlockBounds) {
      realmSet$withinUnlockBounds(withinUnlockBounds);
   }

   public RealmList<Bound> getBounds() {
      return realmGet$bounds();
   }

   public void setBounds(RealmList<Bound> bounds) {
      realmSet$bounds(bounds);
   }

   public boolean isBiking() {
      return realmGet$isBiking();
   }

   public void setBiking(boolean biking) {
      realmSet$isBiking(biking);
   }

   public boolean isSelected() {
      return realmGet$isSelected();
   }

   public void setSelected(boolean selected) {
      realmSet$isSelected(selected);
   }

   /**
    * Compares every field, including the computed distance, the flags and bounds, so two copies of
    * one station differ once their distance or selection differs. Availability has no equals of
    * its own, so it matches only when both refer to the same object or both are null.
    */
   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Station station = (Station) o;

      if (realmGet$id() != station.realmGet$id()) return false;
      if (realmGet$numberOfLocks() != station.realmGet$numberOfLocks()) return false;
      if (realmGet$distanceFromCurrentLocation() != station.realmGet$distanceFromCurrentLocation()) return false;
      if (realmGet$withinUnlockBounds() != station.realmGet$withinUnlockBounds()) return false;
      if (realmGet$isBiking() != station.realmGet$isBiking()) return false;
      if (realmGet$isSelected() != station.realmGet$isSelected()) return false;
      if (realmGet$externalName() != null ? !realmGet$externalName().equals(station.realmGet$externalName()) : station.realmGet$externalName() != null)
         return false;
      if (realmGet$title() != null ? !realmGet$title().equals(station.realmGet$title()) : station.realmGet$title() != null)
         return false;
      if (realmGet$subtitle() != null ? !realmGet$subtitle().equals(station.realmGet$subtitle()) : station.realmGet$subtitle() != null)
         return false;
      if (availability != null ? !availability.equals(station.availability) : station.availability != null)
         return false;
      if (realmGet$center() != null ? !realmGet$center().equals(station.realmGet$center()) : station.realmGet$center() != null)
         return false;
      return realmGet$bounds() != null ? realmGet$bounds().equals(station.realmGet$bounds()) : station.realmGet$bounds() == null;

   }

   /**
    * Combines the same fields as equals with the multiply-by-31 scheme, so equal stations hash
    * alike. Changing distance or flags changes the hash, so a station held as a hash key should
    * not be updated while stored.
    */
   @Override
   public int hashCode() {
      int result = realmGet$id();
      result = 31 * result + (realmGet$externalName() != null ? realmGet$externalName().hashCode() : 0);
      result = 31 * result + (realmGet$title() != null ? realmGet$title().hashCode() : 0);
      result = 31 * result + (realmGet$subtitle() != null ? realmGet$subtitle().hashCode() : 0);
      result = 31 * result + realmGet$numberOfLocks();
      result = 31 * result + (availability != null ? availability.hashCode() : 0);
      result = 31 * result + (realmGet$center() != null ? realmGet$center().hashCode() : 0);
      result = 31 * result + realmGet$distanceFromCurrentLocation();
      result = 31 * result + (realmGet$withinUnlockBounds() ? 1 : 0);
      result = 31 * result + (realmGet$bounds() != null ? realmGet$bounds().hashCode() : 0);
      result = 31 * result + (realmGet$isBiking() ? 1 : 0);
      result = 31 * result + (realmGet$isSelected() ? 1 : 0);
      return result;
   }

   @Override
   public RealmList<Bound> realmGet$bounds() {
      return bounds;
   }

   @Override
   public StationCenter realmGet$center() {
      return center;
   }

   @Override
   public int realmGet$distanceFromCurrentLocation() {
      return distanceFromCurrentLocation;
   }

   @Override
   public String realmGet$externalName() {
      return externalName;
   }

   @Override
   public int realmGet$id() {
      return id;
   }

   @Override
   public boolean realmGet$isBiking() {
      return isBiking;
   }

   @Override
   public boolean realmGet$isSelected() {
      return isSelected;
   }

   @Override
   public int realmGet$numberOfLocks() {
      return numberOfLocks;
   }

   @Override
   public String realmGet$subtitle() {
      return subtitle;
   }

   @Override
   public String realmGet$title() {
      return title;
   }

   @Override
   public boolean realmGet$withinUnlockBounds() {
      return withinUnlockBounds;
   }

   @Override
   public void realmSet$bounds(RealmList<Bound> bounds) {
      this.bounds = bounds;
   }

   @Override
   public void realmSet$center(StationCenter center) {
      this.center = center;
   }

   @Override
   public void realmSet$distanceFromCurrentLocation(int distanceFromCurrentLocation) {
      this.distanceFromCurrentLocation = distanceFromCurrentLocation;
   }

   @Override
   public void realmSet$externalName(String externalName) {
      this.externalName = externalName;
   }

   @Override
   public void realmSet$id(int id) {
      this.id = id;
   }

   @Override
   public void realmSet$isBiking(boolean isBiking) {
      this.isBiking = isBiking;
   }

   @Override
   public void realmSet$isSelected(boolean isSelected) {
      this.isSelected = isSelected;
   }

   @Override
   public void realmSet$numberOfLocks(int numberOfLocks) {
      this.numberOfLocks = numberOfLocks;
   }

   @Override
   public void realmSet$subtitle(String subtitle) {
      this.subtitle = subtitle;
   }

   @Override
   public void realmSet$title(String title) {
      this.title = title;
   }

   @Override
   public void realmSet$withinUnlockBounds(boolean withinUnlockBounds) {
      this.withinUnlockBounds = withinUnlockBounds;
   }
}
