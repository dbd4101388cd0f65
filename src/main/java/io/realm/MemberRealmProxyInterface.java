/*
 * Declares string get/set pairs for id, mobile, name and email, plus a boxed Boolean superpowers
 * that, unlike a primitive boolean, can hold null.
 */
package io.realm;

public interface MemberRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$mobile();
    public void realmSet$mobile(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public Boolean realmGet$superpowers();
    public void realmSet$superpowers(Boolean value);
}
