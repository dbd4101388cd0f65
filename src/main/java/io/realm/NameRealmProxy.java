/*
 * Binds the Name model to one row of the "class_Name" table, which holds two nullable string
 * columns, english and norwegian. Each accessor first checks that the realm is still valid, then
 * reads or writes the row through the column indices held in NameColumnInfo. The constructor casts
 * its argument to NameColumnInfo, which validateTable builds after checking the stored schema, and
 * initTable creates that schema when the table is absent. Static helpers create managed objects
 * from a JSONObject or a JsonReader, copy objects into a realm, and make standalone copies out of
 * one. equals and hashCode compare the realm path, table name and row index, never field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NameRealmProxy extends no.talrebex.festspillsykkel.data.api.model.Name
    implements RealmObjectProxy, NameRealmProxyInterface {

    /**
     * Looks up each field's column index once, through getValidColumnIndex, and registers it under
     * its field name with setIndicesMap, so accessors never search columns by name.
     */
    static final class NameColumnInfo extends ColumnInfo {

        public final long englishIndex;
        public final long norwegianIndex;
        
        NameColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            this.englishIndex = getValidColumnIndex(path, table, "Name", "english");
            indicesMap.put("english", this.englishIndex);
            this.norwegianIndex = getValidColumnIndex(path, table, "Name", "norwegian");
            indicesMap.put("norwegian", this.norwegianIndex);
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column indices shared by every accessor; the constructor casts to NameColumnInfo, so any
     * other ColumnInfo subtype throws ClassCastException there.
     */
    private final NameColumnInfo columnInfo;
    /**
     * Holds the realm and row this object is bound to; every getter and setter, equals and
     * hashCode reach the data through it.
     */
    private final ProxyState proxyState;
    /**
     * Order matches the column order initTable creates; the list is wrapped as unmodifiable, so
     * callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("english");
        fieldNames.add("norwegian");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    NameRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (NameColumnInfo) columnInfo;
        this.proxyState = new ProxyState<no.talrebex.festspillsykkel.data.api.model.Name>(no.talrebex.festspillsykkel.data.api.model.Name.class, this);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$english() {
        // Checks that the realm instance is still usable before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.englishIndex);
    }

    @Override
    public void realmSet$english(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // A null value goes through setNull rather than setString; the column is created nullable
        // by initTable, and validateTable rejects a stored column that is not.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.englishIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.englishIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$norwegian() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.norwegianIndex);
    }

    @Override
    public void realmSet$norwegian(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.norwegianIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.norwegianIndex, value);
    }

    /**
     * Creates the table with two nullable STRING columns only when it is absent; an existing table
     * is returned as it stands, without checking its columns, which is validateTable's job.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Name")) {
            Table table = transaction.getTable("class_Name");
            table.addColumn(RealmFieldType.STRING, "english", true);
            table.addColumn(RealmFieldType.STRING, "norwegian", true);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_Name");
    }

    /**
     * Checks run in a fixed order, and the first failure throws RealmMigrationNeededException
     * carrying the realm path: table present, exactly two columns, then for each field its
     * presence, STRING type and nullability.
     */
    public static NameColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Name class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Name");
        // For example, a table with three columns fails here before any column name is looked at.
        if (table.getColumnCount() != 2) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 2 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps each column name to its type; the count check above guarantees that indices 0 and 1
        // are all the columns.
        for (long i = 0; i < 2; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The indices are resolved before the per-field checks because the nullability checks
        // below read them.
        final NameColumnInfo columnInfo = new NameColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("english")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'english' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("english") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'english' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.englishIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'english' is required. Either set @Required to field 'english' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("norwegian")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'norwegian' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("norwegian") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'norwegian' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.norwegianIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'norwegian' is required. Either set @Required to field 'norwegian' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_Name";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always creates a new object with createObject; an absent key leaves that field untouched, a
     * JSON null sets null, and other keys are ignored. For example, {"english":"Hi"} sets english
     * to "Hi" and leaves norwegian unchanged.
     */
    @SuppressWarnings("cast")
    public static no.talrebex.festspillsykkel.data.api.model.Name createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The object is created before any key is read, so a JSONException partway through leaves
        // it holding only the fields set up to that point.
        no.talrebex.festspillsykkel.data.api.model.Name obj = realm.createObject(no.talrebex.festspillsykkel.data.api.model.Name.class);
        if (json.has("english")) {
            if (json.isNull("english")) {
                ((NameRealmProxyInterface) obj).realmSet$english(null);
            } else {
                ((NameRealmProxyInterface) obj).realmSet$english((String) json.getString("english"));
            }
        }
        if (json.has("norwegian")) {
            if (json.isNull("norwegian")) {
                ((NameRealmProxyInterface) obj).realmSet$norwegian(null);
            } else {
                ((NameRealmProxyInterface) obj).realmSet$norwegian((String) json.getString("norwegian"));
            }
        }
        return obj;
    }

    /**
     * Reads exactly one JSON object, so the reader must be positioned at its opening brace.
     */
    @SuppressWarnings("cast")
    public static no.talrebex.festspillsykkel.data.api.model.Name createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        no.talrebex.festspillsykkel.data.api.model.Name obj = realm.createObject(no.talrebex.festspillsykkel.data.api.model.Name.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("english")) {
                // A null token must still be consumed with skipValue, or the next nextName call
                // would find a value where it expects a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((NameRealmProxyInterface)obj).realmSet$english(null);
                } else {
                    ((NameRealmProxyInterface)obj).realmSet$english((String) reader.nextString());
                }
            } else if (name.equals("norwegian")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((NameRealmProxyInterface)obj).realmSet$norwegian(null);
                } else {
                    ((NameRealmProxyInterface)obj).realmSet$norwegian((String) reader.nextString());
                }
            } else {
                // Values of unknown keys, including nested objects or arrays, are skipped whole so
                // the reader stays in step with the stream.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader just after this object for the caller.
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object itself when it is already managed by a realm with the same path, so no
     * new row is made; an unmanaged object or one from another path goes through copy.
     */
    public static no.talrebex.festspillsykkel.data.api.model.Name copyOrUpdate(Realm realm, no.talrebex.festspillsykkel.data.api.model.Name object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A managed object whose realm belongs to another thread is rejected before any path
        // comparison.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        return object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())
            ? object
            : copy(realm, object, update, cache);
    }

    /**
     * Makes a new row and copies both fields into it; newObject is cast to
     * NameRealmProxyInterface, so it must implement that interface.
     */
    public static no.talrebex.festspillsykkel.data.api.model.Name copy(Realm realm, no.talrebex.festspillsykkel.data.api.model.Name newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        no.talrebex.festspillsykkel.data.api.model.Name realmObject = realm.createObject(no.talrebex.festspillsykkel.data.api.model.Name.class);
        // The new object is cached under the source object before its fields are copied, keyed by
        // the source.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((NameRealmProxyInterface) realmObject).realmSet$english(((NameRealmProxyInterface) newObject).realmGet$english());
        ((NameRealmProxyInterface) realmObject).realmSet$norwegian(((NameRealmProxyInterface) newObject).realmGet$norwegian());
        return realmObject;
    }

    /**
     * Returns null when currentDepth exceeds maxDepth or the input is null; for example, maxDepth
     * 2 with currentDepth 3 gives null. The cache keys each managed object to one standalone copy
     * and the smallest depth it was reached at.
     */
    public static no.talrebex.festspillsykkel.data.api.model.Name createDetachedCopy(no.talrebex.festspillsykkel.data.api.model.Name realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        no.talrebex.festspillsykkel.data.api.model.Name standaloneObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        if (cachedObject != null) {
            // Return the cached copy, or refill it when it is now reached at a shallower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (no.talrebex.festspillsykkel.data.api.model.Name)cachedObject.object;
            } else {
                standaloneObject = (no.talrebex.festspillsykkel.data.api.model.Name)cachedObject.object;
                // For example, an object first copied at depth 2 and now reached at depth 1 reuses
                // the same standalone instance, has its fields copied again, and is recorded with
                // minDepth 1.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // First visit: a plain unmanaged Name is made and cached with the current depth as its
            // minimum.
            standaloneObject = new no.talrebex.festspillsykkel.data.api.model.Name();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        }
        ((NameRealmProxyInterface) standaloneObject).realmSet$english(((NameRealmProxyInterface) realmObject).realmGet$english());
        ((NameRealmProxyInterface) standaloneObject).realmSet$norwegian(((NameRealmProxyInterface) realmObject).realmGet$norwegian());
        return standaloneObject;
    }

    @Override
    public String toString() {
        // A deleted object or one from a closed realm gives a fixed text instead of reading the
        // row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output has the form Name = [{english:Hi},{norwegian:null}], with a null field printed as
        // the word null.
        StringBuilder stringBuilder = new StringBuilder("Name = [");
        stringBuilder.append("{english:");
        stringBuilder.append(realmGet$english() != null ? realmGet$english() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{norwegian:");
        stringBuilder.append(realmGet$norwegian() != null ? realmGet$norwegian() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Identity comes from where the row lives, not from its contents, so changing english or
        // norwegian leaves the hash unchanged.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Folds the three parts with the usual 17 and 31 multipliers; a null path or table name
        // contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XORing its high and low halves; for example, index
        // 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a plain unmanaged Name never equals a proxy even
        // with the same field values.
        if (o == null || getClass() != o.getClass()) return false;

        NameRealmProxy aName = (NameRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aName.proxyState.getRealm$realm().getPath();
        // Paths must both be null or be equal strings.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aName.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same realm path, same table and same row index mean the same stored row.
        if (proxyState.getRow$realm().getIndex() != aName.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
