/*
 * Declares string get/set pairs for english and norwegian, implemented by NameRealmProxy against
 * its two columns.
 */
package io.realm;

public interface NameRealmProxyInterface {
    public String realmGet$english();
    public void realmSet$english(String value);
    public String realmGet$norwegian();
    public void realmSet$norwegian(String value);
}
