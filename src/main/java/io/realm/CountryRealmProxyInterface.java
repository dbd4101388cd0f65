/*
 * Declares the accessors a Realm proxy implements for a country record: string alpha2code and
 * prefix, a linked Name object and a boolean featured flag.
 */
package io.realm;

import no.talrebex.festspillsykkel.data.api.model.Name;

public interface CountryRealmProxyInterface {
    public String realmGet$alpha2code();
    public void realmSet$alpha2code(String value);
    public Name realmGet$name();
    public void realmSet$name(Name value);
    public String realmGet$prefix();
    public void realmSet$prefix(String value);
    public boolean realmGet$featured();
    public void realmSet$featured(boolean value);
}
