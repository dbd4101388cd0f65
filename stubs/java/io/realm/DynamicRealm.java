// Stand-in for Realm's schema-level handle that a migration receives.
package io.realm;

public class DynamicRealm {
    public RealmSchema getSchema() {
        return new RealmSchema();
    }
}
