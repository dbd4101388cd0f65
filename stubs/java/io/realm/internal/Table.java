// Stand-in for Realm's table as the generated proxies name it; the store uses no tables.
package io.realm.internal;

import io.realm.RealmFieldType;

public interface Table {
    long addColumn(RealmFieldType type, String name, boolean isNullable);

    void setPrimaryKey(String columnName);

    long getColumnCount();

    String getColumnName(long columnIndex);

    RealmFieldType getColumnType(long columnIndex);

    boolean isColumnNullable(long columnIndex);

    String getName();
}
