/*
 * Realm-stored pair of country labels; Gson fills norwegian from the JSON key "no" and english
 * from "en". Country.compareTo reads one of the two depending on the device language, so both need
 * values for sorting to work.
 */
package no.talrebex.festspillsykkel.data.api.model;

import com.google.gson.annotations.SerializedName;

import io.realm.NameRealmProxyInterface;
import io.realm.RealmObject;

public class Name extends RealmObject implements NameRealmProxyInterface {

    @SerializedName("no")
    public String norwegian;

    @SerializedName("en")
    public String english;


    public String getNorwegian() {
        return realmGet$norwegian();
    }

    public void setNorwegian(String norwegian) {
        realmSet$norwegian(norwegian);
    }

    public String getEnglish() {
        return realmGet$english();
    }

    public void setEnglish(String english) {
        realmSet$english(english);
    }

    @Override
    public String realmGet$english() {
        return english;
    }

    @Override
    public String realmGet$norwegian() {
        return norwegian;
    }

    @Override
    public void realmSet$english(String english) {
        this.english = english;
    }

    @Override
    public void realmSet$norwegian(String norwegian) {
        this.norwegian = norwegian;
    }
}
