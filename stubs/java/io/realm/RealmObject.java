// Stand-in for Realm's model base class: subclasses are stored by their fields, as plain objects.
package io.realm;

public abstract class RealmObject implements RealmModel {
    public static boolean isValid(RealmModel object) {
        return object != null;
    }
}
