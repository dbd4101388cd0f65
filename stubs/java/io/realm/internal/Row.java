// Stand-in for Realm's table row as the generated proxies use it; the store uses no tables.
package io.realm.internal;

public interface Row {
    String getString(long columnIndex);

    void setString(long columnIndex, String value);

    void setNull(long columnIndex);

    Table getTable();

    long getIndex();
}
