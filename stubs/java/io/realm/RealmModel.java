// Stand-in for Realm's marker type of stored classes.
package io.realm;

public interface RealmModel {
}
