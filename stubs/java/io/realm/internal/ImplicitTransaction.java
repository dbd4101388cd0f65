// Stand-in for Realm's table-level transaction as the generated proxies name it; the store uses no tables.
package io.realm.internal;

public interface ImplicitTransaction {
    boolean hasTable(String name);

    Table getTable(String name);

    String getPath();
}
