package no.talrebex.festspillsykkel.data.api.model;

import io.realm.MemberRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm member keyed by id, as the API sends it. superpowers may be missing, so it stays a
 * nullable Boolean.
 */
public class Member extends RealmObject implements MemberRealmProxyInterface {

    @PrimaryKey
    public String id;

    public String mobile;

    public String name;

    public String email;

    public Boolean superpowers;

    public String getId() {
        return realmGet$id();
    }

    public String getMobile() {
        return realmGet$mobile();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getEmail() {
        return realmGet$email();
    }

    public Boolean hasSuperpowers() {
        return realmGet$superpowers();
    }

    /**
     * Drops the "+47" prefix and groups the rest 3-2-rest like the SMS step, so "+4712345678"
     * gives "123 45 678". Expects a prefixed number of 11 characters.
     */
    public String getFormattedUnprefixedMobileNumber() {
        String number = realmGet$mobile().substring(3);
        return number.substring(0, 3) + " " + number.substring(3, 5) + " " + number.substring(5);
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$mobile() {
        return mobile;
    }

    @Override
    public void realmSet$mobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public Boolean realmGet$superpowers() {
        return superpowers;
    }

    @Override
    public void realmSet$superpowers(Boolean superpowers) {
        this.superpowers = superpowers;
    }
}
