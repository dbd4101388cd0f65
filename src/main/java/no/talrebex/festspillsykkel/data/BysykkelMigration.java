/*
 * Realm migration hook that obtains the schema for the old-to-new version step but changes no
 * class or field.
 */
package no.talrebex.festspillsykkel.data;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class BysykkelMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
    }
}
