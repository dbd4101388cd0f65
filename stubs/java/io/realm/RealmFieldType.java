// Stand-in for Realm's column types, as the generated proxies name them.
package io.realm;

public enum RealmFieldType {
    STRING
}
