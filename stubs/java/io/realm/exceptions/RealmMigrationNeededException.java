// Stand-in for Realm's error when a stored schema does not match the model.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String realmPath, String detailMessage) {
        super(realmPath + ": " + detailMessage);
    }
}
