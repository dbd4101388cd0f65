/*
 * Realm-stored country keyed by its two-letter code, with a dial prefix, a featured flag and a
 * Name holding Norwegian and English labels. The public getters and setters go through the
 * realmGet$/realmSet$ methods, which Realm's generated proxies override for managed objects, so a
 * managed country must be read through those accessors. Sorting uses the label that matches the
 * device language.
 */
package no.talrebex.festspillsykkel.data.api.model;

import io.realm.CountryRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import no.talrebex.festspillsykkel.utils.Utils;

public class Country extends RealmObject implements Comparable, CountryRealmProxyInterface {

    /**
     * Primary key, so Realm keeps at most one Country per code.
     */
    @PrimaryKey
    public String alpha2code;

    public String prefix;

    public boolean featured;

    public Name name;

    public String getAlpha2code() {
        return realmGet$alpha2code();
    }

    public void setAlpha2code(String alpha2code) {
        realmSet$alpha2code(alpha2code);
    }

    public String getPrefix() {
        return realmGet$prefix();
    }

    public void setPrefix(String prefix) {
        realmSet$prefix(prefix);
    }

    public Name getName() {
        return realmGet$name();
    }

    public void setName(Name name) {
        realmSet$name(name);
    }

    public boolean isFeatured() {
        return realmGet$featured();
    }

    public void setFeatured(boolean featured) {
        realmSet$featured(featured);
    }

    /**
     * Orders by Norwegian name when Utils reports a Scandinavian language, otherwise by English
     * name, using String.compareTo on character codes, so upper case sorts before lower case. The
     * argument must be a Country and both names must be non-null, or the call throws.
     */
    @Override
    public int compareTo(Object o) {

        if(Utils.isScandinavianLanguage()){
            return this.getName().getNorwegian().compareTo(((Country)o).getName().getNorwegian());
        }else{
            return this.getName().getEnglish().compareTo(((Country)o).getName().getEnglish());
        }
    }

    @Override
    public String realmGet$alpha2code() {
        return alpha2code;
    }

    @Override
    public boolean realmGet$featured() {
        return featured;
    }

    @Override
    public Name realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$prefix() {
        return prefix;
    }

    @Override
    public void realmSet$alpha2code(String alpha2code) {
        this.alpha2code = alpha2code;
    }

    @Override
    public void realmSet$featured(boolean featured) {
        this.featured = featured;
    }

    @Override
    public void realmSet$name(Name name) {
        this.name = name;
    }

    @Override
    public void realmSet$prefix(String prefix) {
        this.prefix = prefix;
    }
}
