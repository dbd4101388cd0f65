// Stand-in for Realm's schema; the store keeps objects by their fields, so it has no schema to change.
package io.realm;

public class RealmSchema {
}
