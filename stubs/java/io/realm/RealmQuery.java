// Stand-in for Realm's query: field conditions matched against fresh copies of the stored objects.
package io.realm;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Numbers match by value whatever their boxed type. */
    public RealmQuery<E> equalTo(String fieldName, Object value) {
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    /** The first match in stored order, or null. */
    public E findFirst() {
        RealmResults<E> results = find(1);
        return results.isEmpty() ? null : results.get(0);
    }

    public RealmResults<E> findAll() {
        // The results are a snapshot that later commits leave unchanged, unlike Realm's
        // self-updating results.
        return find(Integer.MAX_VALUE);
    }

    private RealmResults<E> find(int limit) {
        RealmResults<E> results = new RealmResults<>();
        for (JsonElement stored : realm.objects(clazz)) {
            if (results.size() == limit) break;
            // Setting fields on this detached copy outside a transaction neither throws, as on
            // Realm's managed objects, nor reaches the store.
            E object = RealmStore.read(stored, clazz);
            if (matches(object)) results.add(object);
        }
        return results;
    }

    private boolean matches(E object) {
        for (int i = 0; i < fields.size(); i++) {
            Object actual = RealmStore.value(object, fields.get(i));
            Object expected = values.get(i);
            boolean same = actual instanceof Number && expected instanceof Number
                    ? ((Number) actual).doubleValue() == ((Number) expected).doubleValue()
                    : actual == null ? expected == null : actual.equals(expected);
            if (!same) return false;
        }
        return true;
    }
}
