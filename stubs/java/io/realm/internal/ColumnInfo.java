// Stand-in for the column indices of Realm's generated proxies; the store uses no tables.
package io.realm.internal;

import java.util.Map;

public abstract class ColumnInfo {
    protected final long getValidColumnIndex(String realmPath, Table table, String className, String columnName) {
        throw new UnsupportedOperationException();
    }

    protected final void setIndicesMap(Map<String, Long> indicesMap) {
    }
}
